/*
 * Flow collector that swallows values until a shared counter reaches dropLimit, then forwards
 * every later value to collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Пропускает часть первых элементов потока на заданную величину [dropLimit].
 */
class LimitingCollector(
    val counter: Ref.IntRef,
    val dropLimit: Int,
    val collector: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val count = counter.element
        // With the counter at 0 and dropLimit 2, the first two values only raise the counter to 2;
        // the third is emitted.
        if (count < dropLimit) {
            counter.element = count + 1
            return
        }
        collector.emit(value)
    }
}
