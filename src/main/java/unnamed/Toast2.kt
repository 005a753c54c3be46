package unnamed

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar

/** The analytics sender under the name the paywall dialog calls it by. */
object Toast2 {
    @JvmStatic
    fun send(event: AnalyticsBase) {
        AnalyticsTracker.send(event)
    }

    /** The same send, as the video and end-of-episode screens call it. */
    @JvmStatic
    fun launchEvent(event: AnalyticsBase) = send(event)

    /** The same send, as the player dispatcher (MultiLambda2) calls it. */
    @JvmStatic
    fun show(event: AnalyticsBase) = send(event)

    /** Shows [message] in a snackbar on [view] (the series screen's offline notice). */
    @JvmStatic
    fun show(message: String, view: View, anchor: FrameLayout?) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (anchor != null) snackbar.anchorView = anchor
        snackbar.show()
    }
}
