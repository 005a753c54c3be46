/*
 * Runs a suspend block under a time limit, either throwing or returning null when the time
 * expires.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

public fun <U> runTimeout(coroutine: TimeoutCoroutine<U>, block: suspend CoroutineScope.() -> U): Any? {
    // Schedules the timeout on the context's delay mechanism and disposes that registration once
    // the coroutine completes, then starts the block undispatched.
    val delayDisposable = DelayKt.delayOf(coroutine.uCont.context).invokeOnTimeout(coroutine.time, coroutine, coroutine.parentContext)

    JobUtils.disposeOnCompletion(coroutine, DisposeHandler(delayDisposable))

    return CoroutineStarts.startUndispatched(coroutine, false, coroutine, block)
}

suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A non-positive limit fails before the block runs at all.
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        runTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    if (timeMillis <= 0L) return null

    var coroutine: TimeoutCoroutine<T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            runTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // The identity check turns only this call's own timeout into null; a timeout thrown by a
        // nested withTimeout still propagates.
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}
