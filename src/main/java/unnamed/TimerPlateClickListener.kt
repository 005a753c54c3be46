package unnamed

import android.view.View
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/** A tap on the upgrade timer's plate opens the upgrade window's paywall again (a source other than AUTO, so a shown window reopens). */
@Suppress("UNUSED_PARAMETER")
class TimerPlateClickListener(private val timer: UpgradeTariffTimer, variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) = timer.showUpgradeWindow(EntrySource.PLATE)
}
