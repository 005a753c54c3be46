package unnamed

/** The older player's queue of playback requests (PlaybackRequester.requests). */
interface PlaybackRequestQueue {
    fun send(request: PlayerPlaybackRequest)
}
