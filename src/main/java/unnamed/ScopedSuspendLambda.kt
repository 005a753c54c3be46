package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs [block] with a [StateProducerScope] bound to [state] and the scope's coroutine context. */
fun scopedSuspendLambda(
    block: suspend (StateProducerScope) -> Unit,
    state: ObservedState,
): suspend CoroutineScope.() -> Unit = {
    block(StateProducerScope(state, coroutineContext))
}
