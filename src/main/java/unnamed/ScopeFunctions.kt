// kotlinx.coroutines' scope calls as SuspendBlock2's coroutine bodies make them: a scope over a context, the
// check that a scope is still active, and running a block in a child scope with an explicit continuation.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

object ScopeFunctions {
    /** A scope over [context] (with a job of its own when the context has none). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Throws the scope's cancellation when it is no longer active. */
    @JvmStatic
    fun ensureActive(scope: CoroutineScope) = scope.ensureActive()

    /** Runs [block] in a child scope and waits for its children: its outcome, or the suspension marker. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun coroutineScope(block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        suspendStep(continuation) {
            kotlinx.coroutines.coroutineScope {
                val scope = this
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (block as Function2<Any?, Any?, Any?>).invoke(scope, cont) }
            }
        }
}
