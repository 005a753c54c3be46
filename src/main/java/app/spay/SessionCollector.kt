package app.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * SdkFlowCoroutine's collector that hands each session state to [target] (variant [kind]). The handling is
 * not in the tree, so a value that arrives is not handled (NotImplementedError).
 */
class SessionCollector(@JvmField val target: SessionObserver, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay session state handler $kind is not in the tree")
    }
}
