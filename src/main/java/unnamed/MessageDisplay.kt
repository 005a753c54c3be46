package unnamed

import android.view.View
import android.widget.FrameLayout

/** A message shown over a view, as a snackbar anchored to [anchor] (ViewMessages.showMessage under DispatchRunnable's name). */
object MessageDisplay {
    @JvmStatic
    fun show(message: String, view: View, anchor: FrameLayout?) = ViewMessages.showMessage(message, view, anchor)
}
