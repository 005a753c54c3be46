package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view binding look-up: the view with [id] under [root] (root included), or null. */
object BindingViews {
    @JvmStatic
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
