/*
 * Holds the free-trial discount dialog's views, passed in by the caller rather than inflated. The
 * dismiss button is itself a one-view binding, so its TextView is reached through that binding.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of the free-trial discount dialog (fragment_discount_subscription). */
class DiscountSubscriptionViews(
    @JvmField val root: LinearLayout,
    @JvmField val buySubscriptionButton: LinearLayout,
    @JvmField val dismissButton: KindedView,
    @JvmField val buttonText: TextView,
    @JvmField val mainText: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout passed as root, the view the dialog shows.
     */
    override fun getRoot(): LinearLayout = root
}
