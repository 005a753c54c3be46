// Names of package unnamed that near-compiling listed files use and no file declares (wave 21c, part c6).
package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * OfflinePaywallFlags' stored flag: a Boolean property kept in [prefs] under [key] (read with [default] when
 * absent), written back on each set, so it outlasts the process.
 */
class PreferenceProperty(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: Boolean,
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
