package app.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * SdkFlowCoroutine's collector that hands each event to [target] (variant [kind]). The handling is
 * not in the tree, so a value that arrives is not handled (NotImplementedError).
 */
class EventCollector(@JvmField val target: EventObserver, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay event handler $kind is not in the tree")
    }
}
