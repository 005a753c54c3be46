/*
 * Tags each emitted value with a fixed index. When mode is 0 it sends an IndexedValue to a
 * SendChannel and yields after each send; otherwise it emits an IndexedPayload to another
 * FlowCollector.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedFlowCollector(
    private val delegate: Any,
    private val index: Int,
    private val mode: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (delegate as SendChannel<IndexedValue<Any?>>).send(IndexedValue(index, value))
                yield()
            } else -> {
                val indexedValue = IndexedPayload(index, value as Payload)
                (delegate as FlowCollector<IndexedPayload>).emit(indexedValue)
            }
        }

    }
}
