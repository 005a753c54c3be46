package unnamed

import android.content.SharedPreferences

/** The store's preferences file, under the name the screens and the payment handlers read it by. */
val SharedDataStore.preferences: SharedPreferences get() = prefs
