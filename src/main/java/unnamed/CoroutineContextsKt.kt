package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Merges [other] into [context]. A plain `plus` is used unless the shared fold reports true for
 * either context; then both are folded before they are combined.
 */
fun mergeContexts(context: CoroutineContext, other: CoroutineContext, checkRemaining: Boolean): CoroutineContext {
    // Both contexts go through the same fold, so one check decides for either side.
    val hasElement = context.fold<Any?>(false, FoldLambda(0.toByte(), 22)) as Boolean
    val otherElement = other.fold<Any?>(false, FoldLambda(0.toByte(), 22)) as Boolean
    if (!hasElement && !otherElement) {
        // Neither side reported true, so a plain plus is enough.
        return context + other
    }
    var appended = other
    // The left context is always folded; the right one is folded only when its own check reported
    // true.
    val folded = context.fold<Any?>(EmptyCoroutineContext, FoldLambda(0.toByte(), 23)) as CoroutineContext
    if (otherElement) {
        appended = appended.fold<Any?>(EmptyCoroutineContext, FoldLambda(0.toByte(), 24)) as CoroutineContext
    }
    // plus keeps the right-hand element for a shared key, so elements from other override those
    // from context.
    return folded + appended
}

fun newCoroutineContext(x: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(x.coroutineContext, context, true)
    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
    // The default dispatcher is added only when there is no interceptor, so an explicit dispatcher
    // always wins.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
        combined + defaultDispatcher
    } else {
        combined
    }
}

/**
 * Walks the caller frames of [continuation] up to the first [DispatchedFrame] and, when an
 * [UndispatchedCompletion] is found on the way, saves the thread context in it.
 */
fun probeCoroutineResumed(continuation: Continuation<*>, context: CoroutineContext, o: Any?): UndispatchedCompletion? {
    var completion: UndispatchedCompletion? = null
    // Returns null unless the continuation is a caller frame and the context has the undispatched
    // marker.
    if (continuation is CallerFrame && context[UndispatchedMarker] != null) {
        var frame: CallerFrame = continuation
        // Stops at a dispatched frame or at the end of the chain; the starting continuation itself
        // is never taken.
        while (frame !is DispatchedFrame) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedCompletion) {
                completion = frame
                break
            }
        }
        // The thread context is saved only in the first completion found.
        completion?.saveThreadContext(context, o)
        return completion
    }
    return completion
}
