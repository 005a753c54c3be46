/*
 * Stand-in for Firebase's core app object and the messaging component that App reaches through it
 * (the registry serves no Firebase core or messaging). initialize keeps the application context;
 * components are made on first request. Messaging keeps its auto-init flag in shared preferences,
 * and no token or message ever arrives.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class FirebaseCore private constructor(val context: Context) {
    private val components = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> getComponent(type: Class<T>): T =
        components.getOrPut(type) { type.getConstructor(Context::class.java).newInstance(context) } as T

    companion object {
        @Volatile
        private var current: FirebaseCore? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context): FirebaseCore =
            current ?: FirebaseCore(context.applicationContext ?: context).also { current = it }

        @JvmStatic
        fun getInstance(): FirebaseCore =
            current ?: throw IllegalStateException("FirebaseCore is not initialized: call initialize(context) first")
    }
}

/** Firebase messaging's component: its auto-init setting. */
class MessagingComponent(context: Context) {
    val autoInit = AutoInit(SettingsStore(context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)))

    class AutoInit(val store: Any)
}

/** Settings of a Firebase component, kept in shared preferences. */
class SettingsStore(private val prefs: SharedPreferences) {
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
}
