package unnamed

/**
 * The playback PlaybackViewModel2 asked for: its token, whether the player has confirmed it, and
 * whether a pause was asked for before it did.
 */
class PlaybackIntentTracker {
    var token: ComboPlaybackIdentity? = null
    var confirmed = false
    var pauseRequested = false

    /** Ends the tracking of [token]; a later token's tracking is left as it is. */
    fun finish(token: ComboPlaybackIdentity) {
        if (this.token != token) return
        this.token = null
        confirmed = false
        pauseRequested = false
    }
}
