/*
 * Suspends a coroutine until the next Choreographer frame, then returns what onFrame computes from
 * that frame's time. When this clock uses the same choreographer as its dispatcher, the waiter
 * joins the dispatcher's shared callback list, so one posted dispatch callback can serve several
 * waiters. Otherwise the waiter is posted straight to this clock's choreographer. Either way,
 * cancellation undoes that registration through a SwitchLambda.
 */
package unnamed

import android.view.Choreographer

import kotlinx.coroutines.suspendCancellableCoroutine

class FrameClock(
    val choreographer: Choreographer,
    val dispatcher: FrameDispatcher
) : FrameTimeSource {

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> awaitFrame(onFrame: (frameTimeNanos: Long) -> R): R {
        val dispatcher = this.dispatcher
        return suspendCancellableCoroutine { continuation ->
            val callback = FrameAwaiter(continuation, this, onFrame)
            if (dispatcher.choreographer == choreographer) {
                synchronized(dispatcher.lock) {
                    dispatcher.frameCallbacks.add(callback)
                    // Checking the flag under the lock means a waiter added while frameScheduled
                    // is still true does not post the dispatch callback a second time.
                    if (!dispatcher.frameScheduled) {
                        dispatcher.frameScheduled = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.frameDispatchCallback)
                    }
                }
                // Opcode 3 removes this waiter from the shared list under the same lock that was
                // used to add it.
                continuation.invokeOnCancellation(SwitchLambda(3, dispatcher, callback) as (Throwable?) -> Unit)
            } else {
                choreographer.postFrameCallback(callback)
                // Opcode 4 removes the directly posted callback from this clock's own
                // choreographer.
                continuation.invokeOnCancellation(SwitchLambda(4, this, callback) as (Throwable?) -> Unit)
            }
        }
    }
}
