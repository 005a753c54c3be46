package unnamed

/** The older player's states as its requests name them (ReferenceInvoker: PlaybackState; that name is the cover trailer's here). */
sealed interface PlayerPlaybackState {
    /** Nothing plays. */
    object Idle : PlayerPlaybackState
}
