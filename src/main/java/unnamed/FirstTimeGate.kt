package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Skips values while the predicate holds; from the first value that fails it on, everything is forwarded.
class FirstTimeGate(
    private val seenFlag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
) : FlowCollector<Any?> {
    /**
     * Once seenFlag is set, the predicate is never called again; the flag lives in a shared Ref.
     */
    override suspend fun emit(value: Any?) {
        when {
            seenFlag.element -> downstream.emit(value)
            !predicate(value) -> {
                seenFlag.element = true
                downstream.emit(value)
            }
            else -> Unit
        }
    }
}
