package unnamed

/** Where the last pause or play request came from ("player" for the compact player); null before any. */
object PlaybackOrigin {
    @Volatile
    @JvmStatic
    var origin: String? = null
}
