package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffWindowState

/** The upgrade windows stored for each user (SharedDataStore keeps them), as UpgradeTariffTimer reads them. */
class TariffTimerStore(private val sharedData: SharedDataStore) {
    /** The window state stored for the user [key], or null when none is stored or it does not decode. */
    fun timerFor(key: String): UpgradeTariffWindowState? = sharedData.getUpgradeTariffWindowState(key)
}
