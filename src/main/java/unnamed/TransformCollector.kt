/*
 * Flow collector that folds each incoming value into the accumulated state using transform, then
 * emits the new state downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TransformCollector(
  private val state: Ref.ObjectRef<Any?>,
  private val transform: SuspendTransform,
  private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Because state is a shared Ref, the running value carries over from one emission to the next.
    state.element = transform(state.element, value)
    downstream.emit(state.element)
  }
}
