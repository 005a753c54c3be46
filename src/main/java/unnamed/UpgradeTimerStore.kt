package unnamed

/** The upgrade timer's stored state in SharedDataStore. */
object UpgradeTimerStore {
    private const val WINDOW_KEY_PREFIX = "upgradeTariffWindow."

    /** Drops every stored upgrade window, so that the next pass builds a fresh one. */
    fun clear(sharedData: SharedDataStore) {
        val prefs = sharedData.prefs
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(WINDOW_KEY_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }
}
