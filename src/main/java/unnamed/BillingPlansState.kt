package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The billing plans as they load (StateCollector): whether a load runs, and the plans loaded. */
data class BillingPlansState(val isLoading: Boolean, val plans: List<BillingPlan>)

/** Posted on the app's event bus each time the billing plans change. */
class PurchasesChangedEvent

object ActivityOverlays {
    private const val TAG = "activity_overlay"

    /**
     * Shows a progress overlay over [activity]'s content while a purchase is checked, or removes it; [message] and
     * [defaults] (the compiled default-argument mask) are passed on by the caller and not shown.
     */
    @JvmStatic
    fun showOverlay(activity: Activity, visible: Boolean, message: String?, defaults: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val shown = content.findViewWithTag<View>(TAG)
        if (!visible) {
            shown?.let { content.removeView(it) }
            return
        }
        if (shown != null) return
        val overlay = ProgressBar(activity).apply { tag = TAG }
        content.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
