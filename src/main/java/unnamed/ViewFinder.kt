package unnamed

import android.view.View

/**
 * The view binding look-up under the name that more bindings give it (an object, not a typealias,
 * so that the Java bindings see it too): each call is [BindingViews.findChild].
 */
object ViewFinder {
    @JvmStatic
    fun find(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findById(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findChild(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findView(id: Int, root: View): View? = BindingViews.findChild(id, root)
}
