package unnamed

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** A player listener that tells [callback] whether the player is loading (buffering) on each state change. */
class VideoBufferingListener(val callback: (Boolean) -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        callback(playbackState == Player.STATE_BUFFERING)
    }
}

/** ExoPlayer's listener set under its shrunk name (m). */
val ExoPlayer.m: ExoListenerSet
    get() = ExoListenerSet(this)

/** a adds a listener to the player. */
class ExoListenerSet(private val player: Player) {
    fun a(listener: Player.Listener) = player.addListener(listener)
}
