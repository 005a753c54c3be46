package unnamed

import android.view.View

/**
 * UpgradeTariffPaywallFragment's buttons: 0 (and any other) closes the paywall, 1 starts the upgrade checkout
 * through its payment handler. (UpgradePaywallClickListener.java is another version's listener, on the dialog's
 * owner and checkout members.) The checkout step of this version is not in the tree; no payment handler is ever
 * set, so the subscribe button is disabled and nothing is bought.
 */
class PaywallClickListener(private val fragment: UpgradeTariffPaywallFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> if (fragment.paymentHandler != null) throw NotImplementedError("lost: the upgrade paywall's checkout")
            else -> fragment.dismissSafely()
        }
    }
}
