package unnamed

import android.widget.TextView

/**
 * The upgrade paywall's value callbacks. Variant 1 is its countdown tick: the timer shows the time left (as
 * CallbackCountDownTimer's type 0 shows it). Variant 0 observes the YooKassa payment status; what it does is not in
 * the tree, so it is not written here.
 */
class PaywallCallback(private val fragment: UpgradeTariffPaywallFragment, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            1 -> (fragment.binding?.timer as TextView?)?.text = TimeFormatter.format(value as Long, true)
            else -> throw NotImplementedError("the paywall's payment status observer is not in the tree")
        }
    }
}
