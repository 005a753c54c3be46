package unnamed

import android.view.View

/** The view binding look-up under the name the character adapter gives it: [BindingViews.findChild]. */
object Device {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = BindingViews.findChild(id, root)
}
