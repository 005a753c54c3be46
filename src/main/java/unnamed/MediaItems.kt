package unnamed

/** What the audio service has loaded, as the compact player looks it up. */
object MediaItems {
    @JvmStatic
    fun current(connection: MediaConnection): PlayingEpisode? = connection.currentEpisode()
}
