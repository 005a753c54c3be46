package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines' withContext as the compiled coroutine bodies call it, with their own continuation. */
object ContextSwitch {
    /** Runs [block] in [context] and gives its result (or the suspension marker). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun runIn(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) }

    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        runIn(context, block, continuation)

    @JvmStatic
    fun withContextOf(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        runIn(context, block, continuation)
}
