/*
 * Runs as a suspend block that collects the status flow into a StatusEmitter wrapping the given
 * collector. It passes emitter mode 2 when its own mode is 0, and mode 1 for any other mode.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import unnamed.FlowAdapter

internal class StatusCollector(
    private val mode: Int,
    private val statusFlow: FlowAdapter,
    private val collector: CollectorType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            val wrapper = StatusEmitter(collector, 2)
            statusFlow.collect(wrapper)
        } else {
            val wrapper = StatusEmitter(collector, 1)
            statusFlow.collect(wrapper)
        }
    }
}
