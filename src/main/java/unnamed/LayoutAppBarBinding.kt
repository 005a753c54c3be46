package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import fenbenor.me.R

/** The views of layout_app_bar: the bar itself ([root], also given as [appBar]), its toolbar and its title. */
class LayoutAppBarBinding(val root: AppBarLayout, val appBar: AppBarLayout, val toolbar: Toolbar, val title: TextView) {
    companion object {
        /** The binding of an included layout_app_bar; a view that it lacks is reported by its id. */
        @JvmStatic
        fun bind(view: View): LayoutAppBarBinding {
            val toolbar = BindingViews.findChild(R.id.toolbar, view) as Toolbar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            val title = BindingViews.findChild(R.id.title, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
            return LayoutAppBarBinding(view as AppBarLayout, view, toolbar, title)
        }
    }
}
