package unnamed

import kotlin.coroutines.Continuation

/** kotlinx.coroutines' awaitCancellation as the compiled coroutine bodies call it. */
object SuspendUtils {
    /** Suspends until the coroutine is cancelled. */
    @JvmStatic
    fun awaitForever(continuation: Continuation<*>): Any? = taf.A(continuation)
}
