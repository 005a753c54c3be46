// Stand-in for Firebase's heartbeat storage (firebase-common, not served) that LambdaSwitch's case 28 and SwitchLambda2's kind 2 update under their shrunk names: only the members called; no heartbeat is recorded and nothing is sent.
package unnamed

/** The heartbeat storage: it would record today's heartbeat of a user agent; here it records nothing. */
class Poller {
    @Suppress("UNUSED_PARAMETER")
    fun fill(registry: ChannelRegistry, key: String) {}

    /** The day of [millis] (UTC, yyyy-MM-dd) under which a heartbeat would be kept. */
    fun formatTime(millis: Long): String =
        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(java.util.Date(millis))

    companion object {
        /** The key under which the last user agent is kept. */
        @JvmField
        val PARAM_KEY: Any = androidx.datastore.preferences.core.stringPreferencesKey("last_user_agent")

        /** The key of the number of stored heartbeats (SwitchLambda2's kind 2 keeps it in step). */
        @JvmField
        val counterKey: androidx.datastore.preferences.core.Preferences.Key<Long> =
            androidx.datastore.preferences.core.longPreferencesKey("heartbeat_count")
    }
}

/** Puts [value] under [key] (a string preferences key) in the storage's editable preferences (`ChannelRegistry`). */
@Suppress("UNCHECKED_CAST")
fun ChannelRegistry.putString(key: Any?, value: String) {
    this[key as androidx.datastore.preferences.core.Preferences.Key<String>] = value
}
