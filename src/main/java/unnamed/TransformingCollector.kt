package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Применяет [operation] к накопленному значению и каждому новому элементу, сохраняет результат
 * в [accumulator] и передаёт его в [downstream].
 */
class TransformingCollector(
    val accumulator: Ref.ObjectRef<Any?>,
    val operation: AccumulateOperation,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The new value is stored before emitting, so the next element builds on it; the first
        // call starts from the ref's initial element.
        accumulator.element = operation.invoke(accumulator.element, value)
        downstream.emit(accumulator.element)
    }
}
