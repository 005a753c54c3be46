package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Flow.collect as the compiled state machines call it: handed the caller's continuation, it gives
 * Unit when collection ended at once, or the suspension marker with the continuation resumed later.
 */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.collect(collector: FlowCollector<*>, continuation: Continuation<*>): Any? =
    (suspend { (this as Flow<Any?>).collect(collector as FlowCollector<Any?>) })
        .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Emits value into this flow from context, with the caller's continuation (see [collect]). */
@Suppress("UNCHECKED_CAST")
fun <T> MutableSharedFlow<T>.postOn(value: T, context: CoroutineContext, continuation: Continuation<*>): Any? =
    (suspend { withContext(context) { emit(value) } }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
