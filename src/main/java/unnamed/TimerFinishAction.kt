package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/** The upgrade plate's countdown (CallbackCountDownTimer's type 1) reached the window's deadline: the cached tariff is applied again, which closes the window. */
class TimerFinishAction(private val timer: UpgradeTariffTimer, @Suppress("UNUSED_PARAMETER") variant: Int) {
    fun invoke() {
        timer.currentTariff?.let { timer.updateTimerDisplay(it) }
    }
}
