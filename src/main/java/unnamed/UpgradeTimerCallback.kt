package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/** Told by the upgrade window of user [userKey] that its state changed: the timer applies its cached tariff again while that user's window is still its own. */
class UpgradeTimerCallback(@Suppress("UNUSED_PARAMETER") variant: Int, private val timer: UpgradeTariffTimer, private val userKey: String) : () -> Unit {
    override fun invoke() {
        if (timer.deadlineKey == userKey) timer.currentTariff?.let { timer.updateTimerDisplay(it) }
    }
}
