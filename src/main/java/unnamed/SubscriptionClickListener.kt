package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The free-trial discount dialog's buttons: [kind] 0 buys the trial subscription (the dialog
 * counts as purchased when the account then has premium, and closes), 1 closes the dialog.
 */
class SubscriptionClickListener(private val fragment: DiscountSubscriptionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind != 0) {
            fragment.dismiss()
            return
        }
        val productId = fragment.inAppManager.weekTrialSku ?: return
        fragment.lifecycleScope.launch {
            val result = fragment.buySubscriptionUseCase.execute(BuySubscriptionRequest(productId, "discount", null))
            if (result.valueOrNull() == true) {
                fragment.purchased = true
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
