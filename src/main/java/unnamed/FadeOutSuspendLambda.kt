package unnamed

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The loop runs one fade step per frame and never ends by itself; cancelling the coroutine stops
 * it.
 */
fun fadeOutSuspendLambda(
    suspendLambda: PagingUtilsSheet,
    fade: FadeController,
): suspend CoroutineScope.() -> Unit = {
    var moreStates = 1f
    while (true) {
        // A frame policy in the context is not supported
        if (coroutineContext[FramePolicy] != null) {
            throw UnsupportedOperationException()
        }
        withFrameNanos { frameTimeNanos ->
            moreStates = fade.onFrame(suspendLambda, frameTimeNanos, coroutineContext)
        }
        // While the scale is zero, wait until it becomes positive again
        if (moreStates == 0f) {
            snapshotFlow { frameScaleOf(coroutineContext) }.first { it > 0f }
        }
    }
}
