package unnamed

/**
 * The playback badge of an episode: its status, the time left as text, the part played (0 to 1)
 * when the audio service reports it, and the colour of the story's content type.
 */
data class NormalizedState(val status: PlaybackStatus, val remaining: String?, val fraction: Float?, val color: Int) {
    companion object {
        /** No badge: the story is not audio, podcast or video. */
        @JvmField val NONE = NormalizedState(Quality.Disabled, null, null, 0)
    }
}
