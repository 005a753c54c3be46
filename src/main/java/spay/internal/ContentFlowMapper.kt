package spay.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The binding error screen's map from the error state to its content (variant [kind]).
 * Its body is not in the tree (NotImplementedError).
 */
class ContentFlowMapper(@JvmField val source: Flow<*>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NotImplementedError("the SPay flow step ContentFlowMapper is not in the tree")
    }
}
