package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import fenbenor.me.MainActivity
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/* What ToolbarStateHelper reaches on the activity, under the names it gives them. */

/** The subtitle container's layout params in the app bar, whose scroll flags the player screen sets. */
typealias CollapsingParams = AppBarLayout.LayoutParams

/** The app's settings store (the "fenbenorPreferences" file), from the application's DI container. */
val MainActivity.settings: SharedDataStore
    get() = (applicationContext as DIAware).di.direct.instance()

/** The activity's content list, which a double tap on the toolbar scrolls to the top. */
val ActivityMainBinding?.ryContent: ContentScroller
    get() = ContentScroller(this?.mainFragmentContainer)

/** Scrolls the first list (RecyclerView) shown under [root]; nothing happens when there is none. */
class ContentScroller(private val root: View?) {
    fun scrollToPosition(position: Int) {
        firstList(root)?.scrollToPosition(position)
    }

    private fun firstList(view: View?): RecyclerView? {
        if (view == null || view.visibility != View.VISIBLE) return null
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
