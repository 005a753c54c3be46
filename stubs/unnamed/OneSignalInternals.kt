// Stand-in for OneSignal's internals (the SDK is not served) that the app's merged lambdas reach: its debug log, the outcome-event
// store (no database here, so no outcome is cached, saved or deleted), its remote parameter request, location prompt and in-app insets.
package unnamed

import android.app.Activity
import android.os.Build

/** OneSignal's log wrapper: debug messages go to its log at level 5. */
object LogHelper {
    @JvmStatic
    fun debug(message: String) = com.onesignal.y.a(5, message, null)
}

/** The outcome store: its cache. */
class OutcomeStore {
    @JvmField
    val cache: Any? = OutcomeCache()
}

/** The outcome cache: its database, which is not there. */
class OutcomeCache {
    @JvmField
    val database: Any? = OutcomeDatabase()
}

/** A request to save an outcome event at a time. */
class OutcomeSaveRequest(@JvmField val event: Any?, @JvmField val timestamp: Long, @JvmField val owner: Any?)

/** An outcome event: its name, weight, time and the notifications and in-app messages it came from. */
class OutcomeEvent(@JvmField val name: String, @JvmField val weight: Float, @JvmField var timestamp: Long, @JvmField val source: OutcomeSource)

/** Where an outcome came from, directly and indirectly. */
class OutcomeSource(@JvmField val directBody: Any?, @JvmField val indirectBody: Any?)

/** The notification and in-app message ids (JSON arrays) of one influence. */
class SourceBody(@JvmField val notificationIds: Any?, @JvmField val inAppMessageIds: Any?)

/** Told whether location sharing was granted. */
fun interface LocationPromptCallback {
    fun onComplete(granted: Boolean)
}

/** Told the app's remote parameters once they load. */
fun interface ParamsCallback {
    fun onComplete(params: Any?)
}

/** A queued request for the app's remote parameters. */
class AndroidParamsRequest(@JvmField val appId: Any?, @JvmField val userId: Any?, @JvmField val callback: Any?)

/** The in-app message's safe area: the display cutout's insets (top, bottom, right, left) in dp. */
object InsetsHelper {
    @JvmStatic
    fun cutoutInsets(activity: Activity?): IntArray {
        val insets = IntArray(4)
        if (activity == null || Build.VERSION.SDK_INT < 28) return insets
        val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout ?: return insets
        val density = activity.resources.displayMetrics.density
        insets[0] = (cutout.safeInsetTop / density).toInt()
        insets[1] = (cutout.safeInsetBottom / density).toInt()
        insets[2] = (cutout.safeInsetRight / density).toInt()
        insets[3] = (cutout.safeInsetLeft / density).toInt()
        return insets
    }
}

/**
 * OneSignal's preferences: values staged per preferences file, written by its writer thread (SwitchedRunnable kind 8)
 * into the app's shared preferences of that name.
 */
object OneSignalPrefs {
    @JvmField
    val pendingWrites = HashMap<String, HashMap<String, Any?>>()

    @JvmStatic
    fun preferences(name: String): android.content.SharedPreferences =
        com.onesignal.OneSignal.b_3.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)

    /** Stages a value; the writer applies it. */
    @JvmStatic
    fun saveBoolean(prefsName: String, key: String, value: Boolean) {
        val pending = synchronized(pendingWrites) { pendingWrites.getOrPut(prefsName) { HashMap() } }
        synchronized(pending) { pending[key] = value }
    }
}

/** OneSignal's preferences writer thread: when it last wrote. */
class PreferencesWriter {
    @JvmField
    var lastWriteTime = 0L
}

/**
 * OneSignal's tracker of Google Play purchases (kind 24): it reads them through the old in-app billing service, which
 * is not bound here, so no purchase is ever read or sent.
 */
class PurchaseTracker(@JvmField val context: Any?) {
    @JvmField
    var isChecking = false

    @JvmField
    var getPurchasesMethod: java.lang.reflect.Method? = null

    /** The bound billing service: none. */
    @JvmField
    var billingService: Any? = null

    @JvmField
    val trackedTokens = ArrayList<String>()

    @JvmField
    var hasExistingPurchases = true

    /** Sends new purchases to OneSignal: no server here. */
    fun sendPurchases(items: ArrayList<String>, tokens: ArrayList<String>) {
    }

    companion object {
        /** The billing service's interface: not present, so its methods are Object's and none matches. */
        @JvmField
        val billingServiceClass: Class<*> = Any::class.java
    }
}
