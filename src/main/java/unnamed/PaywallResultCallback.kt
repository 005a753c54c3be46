package unnamed

import androidx.activity.result.ActivityResultCallback

/**
 * The upgrade paywall's checkout results (its two launchers, variants 0 and 1). The checkout never starts here (the
 * subscribe button stays disabled), and what the results do is not in the tree.
 */
class PaywallResultCallback(private val fragment: UpgradeTariffPaywallFragment, private val variant: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        throw NotImplementedError("lost: the upgrade paywall's checkout result (variant $variant)")
    }
}
