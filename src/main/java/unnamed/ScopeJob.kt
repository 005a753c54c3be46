package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The scope a launched coroutine body runs in, under the name the files give it. */
typealias x13 = CoroutineScope

/**
 * A coroutine body as CoroutineBuilders.launch takes it (a two-argument function of the scope and
 * the continuation): the launch runs [invoke] with the coroutine's scope.
 */
abstract class ScopeJob : Function2<Any?, Continuation<Any?>, Any?> {
    abstract suspend operator fun invoke(scope: CoroutineScope)

    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { invoke(scope as CoroutineScope) }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
