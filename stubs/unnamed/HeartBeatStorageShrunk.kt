// Stand-in for Firebase's heartbeat storage (firebase-common, not served) that LambdaSwitch's case 28 updates under its shrunk names: only the members called; no heartbeat is recorded and nothing is sent.
package unnamed

/** The heartbeat storage: it would record today's heartbeat of a user agent; here it records nothing. */
class Poller {
    @Suppress("UNUSED_PARAMETER")
    fun fill(registry: ChannelRegistry, key: String) {}

    companion object {
        /** The key under which the last user agent is kept. */
        @JvmField
        val PARAM_KEY: Any = androidx.datastore.preferences.core.stringPreferencesKey("last_user_agent")
    }
}

/** Puts [value] under [key] (a string preferences key) in the storage's editable preferences (`ChannelRegistry`). */
@Suppress("UNCHECKED_CAST")
fun ChannelRegistry.putString(key: Any?, value: String) {
    this[key as androidx.datastore.preferences.core.Preferences.Key<String>] = value
}
