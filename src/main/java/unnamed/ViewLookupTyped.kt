package unnamed

import android.view.View

/** The look-up typed by the caller: the view with [id] under [root] as a [T], or null. */
fun <T : View> BindingViews.findChild(id: Int, root: View): T? = androidx.viewbinding.ViewBindings.findChildViewById(root, id)
