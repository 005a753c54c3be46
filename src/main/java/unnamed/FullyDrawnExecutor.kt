/*
 * Runs a pending runnable on the next draw of the activity's decor view. attachTo registers the
 * draw listener, and execute stores the runnable and forces a redraw. onDraw runs the stored
 * runnable once, then unregisters once the activity's fully drawn reporter shows a report, or once
 * the ten-second timeout passes with nothing pending. The runnable and invalid fields carry state
 * between these calls.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity

class FullyDrawnExecutor(val activity: ComponentActivity) : FullyDrawnListener, ViewTreeObserver.OnDrawListener, Runnable  {

    // Whether the draw listener is currently registered.
    var invalid: Boolean = false
    /**
     * Deadline in uptime milliseconds, fixed at construction; built at uptime 5000, it expires
     * after 15000.
     */
    val timeout: Long = SystemClock.uptimeMillis() + 10 * 1000
    var runnable: Runnable? = null

    fun attachTo(view: View) {
        // The guard keeps the listener from being added twice.
        if (invalid) return
        invalid = true
        view.viewTreeObserver.addOnDrawListener(this)
    }

    override fun execute(runnable: Runnable) {
        this.runnable = runnable
        val view = activity.window.decorView
        if (invalid) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate.
            if (Looper.myLooper() === Looper.getMainLooper()) {
                view.invalidate()
            } else {
                view.postInvalidate()
            }
        } else {
            view.postOnAnimation(RunnableLambda(this, 28))
        }
    }

    override fun onDraw() {
        val runnable = runnable
        if (runnable != null) {
            runnable.run()
            // Clearing the field makes each submitted runnable run at most once.
            this.runnable = null
            val reporter = activity.fullyDrawnReporter
            val isFullyDrawnReported: Boolean
            synchronized(reporter.b) {
                isFullyDrawnReported = reporter.c
            }
            if (isFullyDrawnReported) {
                invalid = false
                // Removal is posted instead of done here because a draw listener cannot be removed
                // while draw listeners are being dispatched.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > timeout) {
            invalid = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
