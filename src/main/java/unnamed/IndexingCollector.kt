/*
 * Pairs each incoming value with an index read from the shared counter, then forwards it
 * downstream as an IndexedValue.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class IndexingCollector(
    private val downstreamCollector: FlowCollector<IndexedValue<Any?>>,
    private val counter: Ref.IntRef,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val nextIndex = counter.element
        counter.element = nextIndex + 1
        // The counter is advanced before this check, so an index that wrapped past Int.MAX_VALUE
        // to a negative number throws instead of being emitted.
        if (nextIndex < 0) throw ArithmeticException("Index overflow has happened")
        downstreamCollector.emit(IndexedValue(nextIndex, value))
    }
}
