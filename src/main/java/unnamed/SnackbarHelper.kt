package unnamed

import android.view.View
import android.widget.FrameLayout

/** A message over a view (the app's snackbar with its close action), under the name the screens' handlers call it by. */
object SnackbarHelper {
    @JvmStatic
    fun show(message: String, view: View, anchor: FrameLayout?) = AuthFlowUi.showSnackbar(message, view, anchor)
}
