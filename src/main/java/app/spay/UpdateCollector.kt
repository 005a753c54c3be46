package app.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * ScopedTask kind 1's collector: each update goes to [target] and [listener] (variant [kind]).
 * Their handling is not in the tree, so an update that arrives is not handled (NotImplementedError).
 */
class UpdateCollector(
    @JvmField val target: UpdateTarget,
    @JvmField val listener: UpdateListener,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay update handler $kind is not in the tree")
    }
}
