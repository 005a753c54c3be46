package unnamed

import fenbenor.me.features.audio.AudioService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/* What AudioPlaybackCallback (the other version's playback-state callback) asks of the built audio service under its names. */

/** The story whose episode the service plays; null before one is set. */
val AudioService.episode: Story? get() = currentEpisode

/**
 * The callback's progress job while playing (kind 3; [completion] is the compiled lambda's
 * continuation, null at the start): saves the episode's progress every second until the callback
 * cancels it, as the built service's save loop (AudioLoadCoroutine) does.
 */
class LaunchedBlock(val callback: AudioPlaybackCallback, val completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { saveWhilePlaying() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun saveWhilePlaying() {
        while (true) {
            callback.persistPlaybackProgress(false)
            delay(1000L)
        }
    }
}
