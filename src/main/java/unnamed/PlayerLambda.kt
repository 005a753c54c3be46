package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work DeferredAction's case 12 launches on the holder, the state and the lazy value (kind 4 of another
 * version's merged suspend lambdas). Its body is not in the tree.
 */
class PlayerLambda(val holder: Any?, val state: Any?, val value: Any?, completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        throw NotImplementedError("lost: the launched work of kind $kind")
}
