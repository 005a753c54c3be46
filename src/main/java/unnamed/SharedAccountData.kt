package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** The account screen's view of the shared preferences store: the app's light/dark setting. */
class SharedAccountData(val store: SharedDataStore) {
    /** The stored light/dark setting, an AppCompatDelegate night mode. */
    fun mode(): Int = store.getLightOrDarkTheme()

    /**
     * Stores and applies the screen's choice: 0 dark, 1 light, any other value the system's (the
     * reverse of the screen's reading of [mode]).
     */
    fun setMode(screenMode: Int) {
        val nightMode = when (screenMode) {
            0 -> AppCompatDelegate.MODE_NIGHT_YES
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        store.prefs.edit().putInt("appsLightOrDarkThemeKey", nightMode).apply()
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
