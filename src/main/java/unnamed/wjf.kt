package unnamed

import android.view.View

/** The view binding look-up (a child view by id) under the short name some bindings give it. */
object wjf {
    @JvmStatic
    fun c(id: Int, root: View): View? = BindingViews.findChild(id, root)
}
