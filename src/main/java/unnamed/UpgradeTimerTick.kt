package unnamed

import android.widget.TextView
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/** The upgrade plate's countdown tick (CallbackCountDownTimer's type 1): the plate's timer shows the time left to the window's deadline. */
class UpgradeTimerTick(private val timer: UpgradeTariffTimer, @Suppress("UNUSED_PARAMETER") variant: Int) {
    fun invoke(millisUntilFinished: Long) {
        (timer.binding?.upgradeTariffPlateTimer as TextView?)?.text = TimeFormatter.format(millisUntilFinished, true)
    }
}
