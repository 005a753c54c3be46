package unnamed

import android.view.View

/* The view binding names that the Java bindings of this package use. */

/** A binding of an included layout: [content] is its root view. */
class ContentLayout(val content: View, val kind: Int)

/** The view bindings' common face, as the Java bindings of this package name it. */
interface ViewBinding : androidx.viewbinding.ViewBinding

/** The view binding look-up (BindingViews) under the name that the Java bindings give it. */
object ViewBinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findView(id: Int, root: View): View? = BindingViews.findChild(id, root)

    @JvmStatic
    fun findChild(id: Int, root: View): View? = BindingViews.findChild(id, root)
}
