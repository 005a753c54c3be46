package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view binding look-up: the view with [id] under [root] (root included), or null. */
object BindingViews {
    @JvmStatic
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun find(id: Int, root: View): View? = findChild(id, root)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChild(id, root)

    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = findChild(id, root)
}

/** The look-up under the name that the dialogs' and adapters' bindings give it. */
typealias ViewLookup = BindingViews
