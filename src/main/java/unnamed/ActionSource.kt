package unnamed

import kotlin.coroutines.Continuation

/** A payment screen logic's action input, as the compiled lambdas hand it an action with their continuation. */
interface ActionSource {
    fun invoke(action: Any?, continuation: Continuation<*>): Any?
}
