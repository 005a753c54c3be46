package unnamed

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adult-content banner's settings, kept in the app's preferences file beside the other stored
 * settings (SharedDataStore); the members are those of the store's other copy (PreferencesStore2.kt).
 */
typealias AdultPreferences = SharedDataStore

/** Whether the banner was shown today (only the day of the month is stored and compared); a mismatch also clears notAdultBanner. */
fun SharedDataStore.isAdultBannerShownToday(): Boolean {
    val savedDate = prefs.getInt("AdultBannerShown", 0)
    val currentDate = SimpleDateFormat("dd").format(Date()).toInt()
    if (savedDate == currentDate) return true
    setNotAdultBanner(false)
    return false
}

/** Records that the banner was shown today. */
fun SharedDataStore.saveAdultBannerShown() {
    val currentDate = SimpleDateFormat("dd").format(Date()).toInt()
    prefs.edit().putInt("AdultBannerShown", currentDate).apply()
}

fun SharedDataStore.setNotAdultBanner(enabled: Boolean) {
    prefs.edit().putInt("notAdultBanner", if (enabled) 1 else 0).apply()
}
