package unnamed

/**
 * The values the app starts with before its settings hold others: the Parse application id and
 * the server address, which points at this machine (Parse's stand-in keeps its data locally and
 * sends nothing there), and the name of the config that is read.
 */
object AppDefaults {
    const val apiUrl: String = "http://localhost:1337/parse/"
    const val configName: String = "default"

    /** How long cached episodes are used (ms) while the "episodeCacheAge" setting holds none: one day. */
    const val DEFAULT_EPISODE_CACHE_AGE: Long = 24 * 60 * 60 * 1000L

    @JvmField
    val instance = Keys("fenbenor")

    class Keys(val appKey: String)
}
