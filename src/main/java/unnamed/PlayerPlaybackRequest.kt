package unnamed

/**
 * The older player's playback request: whether to play, and the state to move to (ReferenceInvoker
 * names it PlaybackRequest; that name is EpisodePaywallGate's request here).
 */
data class PlayerPlaybackRequest(val play: Boolean, val state: PlayerPlaybackState)
