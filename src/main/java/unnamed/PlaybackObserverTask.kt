package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.asFlow
import fenbenor.me.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * PlaybackViewModel2's coroutine steps, by [kind]: 0 follows the playback state (a state of the
 * tracked request's token confirms it, and a pause asked for before that is carried out then); 1
 * follows the connection to the audio service (a new connection lets a later stop be sent again);
 * 2 pauses the playback through the pause use case.
 */
class PlaybackObserverTask(
    @JvmField val viewModel: PlaybackViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.playbackState.asFlow().collect { state -> onState(state) }
            1 -> viewModel.mediaSessionConnection.isConnected.asFlow().collect { connected ->
                if (connected && !viewModel.wasConnected) viewModel.stopRequested = false
                viewModel.wasConnected = connected
            }
            else -> pauseUseCase().pause()
        }
    }

    private fun onState(state: PlaybackStateCompat?) {
        val tracker = viewModel.pendingState
        val token = tracker.token ?: return
        if (state == null || tracker.confirmed || state.playbackIdentity() != token) return
        if (state.state != PlaybackStateCompat.STATE_BUFFERING && state.state != PlaybackStateCompat.STATE_PLAYING) return
        tracker.confirmed = true
        if (tracker.pauseRequested) {
            tracker.pauseRequested = false
            pauseUseCase().pause()
        }
    }

    private fun pauseUseCase(): PausePlaybackUseCase = ServiceLocator.di().direct.instance()
}
