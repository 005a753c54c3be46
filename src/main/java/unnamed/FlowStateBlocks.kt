package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/*
 * The blocks behind UiHelpers.rememberFlowState (Compose's collectAsState): the collector that
 * copies each value of a flow into the state, and the effect that runs it in a produce-state scope.
 */
typealias ValueFlow = Flow<Any?>
typealias ValueStateFlow = StateFlow<Any?>

/** Collects the flow into the produce-state scope's value, in the given context if it has one. */
class ContextCollectBlock(
    private val context: CoroutineContext?,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Function2<Any?, Any?, Any?> {
    private val block: suspend (ProduceStateScope<Any?>) -> Unit = { scope ->
        if (context == null || context == EmptyCoroutineContext) {
            flow.collect { scope.value = it }
        } else {
            withContext(context) { flow.collect { scope.value = it } }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/** Runs the producer with the state as a produce-state scope of the effect's coroutine. */
class ProduceStateBlock(
    private val producer: Function2<*, *, *>,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val block: suspend (CoroutineScope) -> Unit = { scope ->
        val produce = producer as suspend (ProduceStateScope<Any?>) -> Unit
        produce(StateProducerScope(state, scope.coroutineContext))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/** A produce-state scope: the state plus the coroutine it runs in. */
private class StateProducerScope(
    state: MutableState<Any?>,
    override val coroutineContext: CoroutineContext
) : ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}

/** A flow that runs its block for each collector (kotlinx's flow { }). */
class LambdaFlow(private val block: Function2<*, *, *>) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) =
        kotlinx.coroutines.flow.flow<Any?> { (block as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit)(this) }
            .collect(collector)
}

/** Emits the function's result once (kotlinx's Function0.asFlow). */
class InvokeBlock(private val function: Function0<*>, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    Function2<Any?, Any?, Any?> {
    private val block: suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit = { it.emit(function.invoke()) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(collector, continuation)
}
