package unnamed

/*
 * The audio player's interface and its listener, as AudioPlayer implements and calls them.
 */

/** An audio player that loads one link at a time and tells its listeners what it does. */
interface PlayerControl {
    fun addListener(listener: PlayerListener)

    fun removeListener(listener: PlayerListener)

    /** Loads [link] to play; listeners hear PREPARING, then PREPARED. */
    fun prepare(link: String)

    fun getState(): PlaybackState2

    fun isPlaying(): Boolean

    fun pause()

    fun play()

    fun release()

    /** Moves to [rawPosition] ms. */
    fun seekTo(rawPosition: Int)
}

/** Hears an audio player's states, messages (an error code or null, and a text), readiness and position (ms). */
interface PlayerListener {
    fun onStateChanged(state: PlaybackState2)

    fun onMessage(code: Int?, message: String)

    fun onPrepared()

    fun onPositionChanged(position: Int)
}
