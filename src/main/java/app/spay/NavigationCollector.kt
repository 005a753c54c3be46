package app.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * SdkFlowCoroutine's collector that hands each navigation event to [target] (variant [kind]). The handling is
 * not in the tree, so a value that arrives is not handled (NotImplementedError).
 */
class NavigationCollector(@JvmField val target: NavigationObserver, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay navigation event handler $kind is not in the tree")
    }
}
