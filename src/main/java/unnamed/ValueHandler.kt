package unnamed

import kotlin.coroutines.Continuation

/** A payment screen logic's value handler, as the compiled lambdas call it with their continuation. */
interface ValueHandler {
    fun invoke(value: Any?, continuation: Continuation<*>): Any?
}
