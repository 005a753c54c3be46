package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [flow] made a [GuardedFlow]: a cancelled collector stops at the next value instead of taking it. */
class GuardedFlowImpl(@JvmField val flow: Flow<*>) : GuardedFlow {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            currentCoroutineContext().ensureActive()
            collector.emit(value)
        }
    }
}
