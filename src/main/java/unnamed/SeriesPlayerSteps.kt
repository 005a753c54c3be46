package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/*
 * The steps of the series screen (VideoSeriesFragment) around its player model.
 */

/** The series screen's player model, as the list's coroutine (SuspendBlock2's case 1) reads it. */
fun VideoSeriesFragment.getPlayerController(): SeriesPlayerModel = playerController

/**
 * The series screen's actions by [kind]: 1 gives the screen's player model (one per screen, kept
 * across configuration changes); 0 runs when an episode has played to its end: the list moves on to
 * the next episode (its scroll switches the player). Both give the model.
 */
class SeriesFragmentAction(@JvmField val fragment: VideoSeriesFragment, @JvmField val kind: Int) : () -> SeriesPlayerModel {
    override fun invoke(): SeriesPlayerModel {
        if (kind == 1) {
            val owner = fragment.seriesParams
            val context = fragment.requireContext().applicationContext
            return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SeriesPlayerModel(owner, context) as T
            })[SeriesPlayerModel::class.java]
        }
        val list = fragment.view?.findViewById<RecyclerView>(R.id.series_video_player_rv)
        list?.smoothScrollToPosition(fragment.currentPosition + 1)
        return fragment.playerController
    }
}

/** Puts the list's titles and cover hashes of the model together (off the main thread). */
class ControllerLoadTask(@JvmField val model: SeriesPlayerModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    Function2<Any?, Any?, Any?> {
    private val block: suspend (CoroutineScope) -> Unit = { model.load() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/** The player view's step of [kind] (8: the view takes touches again after an episode's switch). */
class PlayerViewAction(@JvmField val playerView: PlayerView, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        playerView.isEnabled = true
    }
}

/** Once the episode's player is ready: the view takes touches again and, while the screen is shown, it plays. */
class PlayerReadyAction(@JvmField val kind: Int, @JvmField val playerView: PlayerView, @JvmField val fragment: VideoSeriesFragment) :
    () -> Unit {
    override fun invoke() {
        playerView.isEnabled = true
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playerView.player?.play()
    }
}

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
