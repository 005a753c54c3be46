package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow of a `flow { }` block, as the merged code builds it: each collection runs [block] (a
 * compiled suspend block taking the collector and its continuation) with that collector, so the
 * block's emits go to it.
 */
class BlockFlow(@JvmField val block: Function2<FlowCollector<Any?>, Continuation<Any?>, Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(collector, continuation) }
    }
}
