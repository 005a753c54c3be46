package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Hands the trailer player's settled state to the TrailerPlayer call that waits for it. */
class TrailerStateListener(
    @Suppress("unused") private val owner: TrailerPlayer,
    private val continuation: CancellableContinuation<PlaybackState2>,
) : (PlaybackState2) -> Unit {
    override fun invoke(state: PlaybackState2) {
        if (continuation.isActive) continuation.resume(state)
    }
}
