package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/**
 * Whether the upgrade timer's queued paywall may still open when its turn comes (ShowPaywallTask asks it before
 * showing): the timer still holds this paywall's [token] and [stillValid] (PaywallCloseHandler) passes.
 */
@Suppress("UNUSED_PARAMETER")
class PaywallShownCallback(
    private val timer: UpgradeTariffTimer,
    private val token: Any,
    private val stillValid: () -> Boolean,
    variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = timer.paywallVisibleKey === token && stillValid()
}
