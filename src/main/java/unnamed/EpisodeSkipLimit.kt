package unnamed

/**
 * The last episode that may be played without playing the ones before it. No limit is set in this
 * version, so the reader never hears one.
 */
object EpisodeSkipLimit {
    @Volatile
    var limit: Int? = null

    fun read(callback: (Int) -> Unit) {
        limit?.let(callback)
    }
}
