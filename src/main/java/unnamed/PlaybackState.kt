package unnamed

/**
 * The cover's audio trailer as TrailerStateMapper gives it to StoryCoverAdapter: idle (the play
 * button shows), active (playing or paused: the stop button shows), or unavailable (no trailer).
 */
sealed interface PlaybackState

/** No trailer plays; [idle] is this state, [unavailable] the story without a trailer. */
object TrailerIdle : PlaybackState {
    val idle: PlaybackState get() = TrailerIdle

    val unavailable: PlaybackState get() = TrailerUnavailable
}

/** The story has no audio trailer: the trailer button is hidden. */
object TrailerUnavailable : PlaybackState

/** The trailer is loaded and playing or paused; [showProgress] shows the progress under the button. */
data class TrailerActive(val isPlaying: Boolean, val showProgress: Boolean = false) : PlaybackState
