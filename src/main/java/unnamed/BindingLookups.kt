package unnamed

import android.view.View

/** The view binding look-up under the name the fragments' inflating code calls it by. */
fun findChildView(id: Int, root: View): View? = BindingViews.findChildView(id, root)
