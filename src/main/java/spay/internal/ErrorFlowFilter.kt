package spay.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The binding error screen's filter of the binding state to its error states (variant [kind]).
 * Its body is not in the tree (NotImplementedError).
 */
class ErrorFlowFilter(@JvmField val source: Flow<*>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NotImplementedError("the SPay flow step ErrorFlowFilter is not in the tree")
    }
}
