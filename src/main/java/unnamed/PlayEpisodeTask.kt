package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Plays the episode at [position] with the model's active player: waits until it is ready
 * ([onReady]), then until it has played to its end ([onEnded]); a failure puts the view back
 * ([onReset]). The wait ends with the screen's scope.
 */
class PlayEpisodeTask(
    @JvmField val model: SeriesPlayerModel,
    @JvmField val position: Int,
    @JvmField val onReady: () -> Unit,
    @JvmField val onEnded: () -> Any?,
    @JvmField val playerView: PlayerView,
    @JvmField val onReset: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = model.activePlayer?.exoPlayer ?: return
        if (!awaitState(player, Player.STATE_READY)) {
            onReset()
            return
        }
        onReady()
        if (awaitState(player, Player.STATE_ENDED) && model.activePlayer?.exoPlayer === player) onEnded()
    }

    /** True once [player] reaches [state]; false on a playback error. */
    private suspend fun awaitState(player: Player, state: Int): Boolean {
        if (player.playbackState == state) return true
        return suspendCancellableCoroutine { continuation ->
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == state && continuation.isActive) {
                        player.removeListener(this)
                        continuation.resume(true)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (continuation.isActive) {
                        player.removeListener(this)
                        continuation.resume(false)
                    }
                }
            }
            player.addListener(listener)
            continuation.invokeOnCancellation { player.removeListener(listener) }
        }
    }
}
