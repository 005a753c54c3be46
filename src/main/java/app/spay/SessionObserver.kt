package app.spay

import kotlinx.coroutines.flow.FlowCollector

/**
 * ScopedTask kind 29's collector of a session controller's state: each state goes to [handler] and
 * [callbacks] (variant [kind]). Their handling is not in the tree, so a state that arrives is not
 * handled (NotImplementedError).
 */
class SessionObserver(
    @JvmField val controller: SessionController,
    @JvmField val handler: ResultHandler,
    @JvmField val callbacks: Callbacks,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay session observer $kind is not in the tree")
    }
}
