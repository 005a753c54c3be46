package unnamed

/**
 * Marks the start of a session in the stored settings; MainActivity stores its end
 * ("lastSessionEndAt") when it stops.
 */
class SessionTracker(val sharedData: SharedDataStore) {
    fun start() {
        sharedData.prefs.edit().putLong("lastSessionStartAt", System.currentTimeMillis()).apply()
    }

    /** The app came to the foreground (App's ON_START): a session starts. */
    fun onForeground() = start()
}

