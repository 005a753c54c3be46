package unnamed

import androidx.media3.common.Player

/** A player's playback position, read when asked. */
class PlayerPosition(private val player: Player) {
    /** The position in the current item, in milliseconds. */
    fun current(): Long = player.currentPosition
}

/** The managed player's playback position. */
val ManagedVideoPlayer.position: PlayerPosition get() = PlayerPosition(exoPlayer)
