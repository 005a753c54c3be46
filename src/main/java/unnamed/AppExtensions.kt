package unnamed

import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Helpers for the activity: push extras as maps, and coroutine scopes. */
object AppExtensions {
    /** Every key of [bundle] with its value. */
    @JvmStatic
    fun bundleToMap(bundle: Bundle): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            map[key] = bundle.get(key)
        }
        return map
    }

    /**
     * The push's own data out of the extras of the intent that a tapped notification opens: the
     * keys of the push transport itself (google.*, gcm.*, from, collapse_key) and null values are
     * dropped, and every other value becomes its text, as push data are sent as text.
     */
    @JvmStatic
    fun toPushPayload(values: Map<String, Any?>): Map<String, Any?> {
        val payload = LinkedHashMap<String, Any?>()
        for ((key, value) in values) {
            if (value == null || key.startsWith("google.") || key.startsWith("gcm.") ||
                key == "from" || key == "collapse_key"
            ) {
                continue
            }
            payload[key] = value.toString()
        }
        return payload
    }

    /** A scope that runs its coroutines in [context]. */
    @JvmStatic
    fun coroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
