// Stand-in for Firebase's heartbeat storage (firebase-common, not served) that LambdaSwitch's case 28 updates under its shrunk names: only the members called; no heartbeat is recorded and nothing is sent.
package unnamed

/** The heartbeat storage: it would record today's heartbeat of a user agent; here it records nothing. */
class Poller {
    @Suppress("UNUSED_PARAMETER")
    fun fill(registry: ChannelRegistry, key: String) {}

    companion object {
        /** The key under which the last user agent is kept. */
        @JvmField
        val PARAM_KEY: Any = Any()
    }
}

/** The storage's editable preferences: the values put in it, in memory. */
class ChannelRegistry {
    private val values = LinkedHashMap<Any?, Any?>()

    fun putString(key: Any?, value: String) {
        values[key] = value
    }
}
