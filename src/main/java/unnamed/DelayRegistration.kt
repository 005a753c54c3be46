/*
 * Exposes select-timeout registration as a three-argument function reference, shared through a
 * single INSTANCE. Its invoke either completes the select immediately or schedules a timeout.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class DelayRegistration(
    i: Int,
    c: Class<*>,
    s: String,
    s1: String,
    i1: Int
) : FunctionReferenceImpl(i, c, s, s1, i1), ComposeRenderer {
    // Registers a select timeout clause; a non-positive delay completes the select at once.
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any {
        val timeout = obj as SelectTimeout
        val select = obj2 as SelectImpl
        val millis = timeout.millis
        if (millis <= 0L) {
            select.result = Unit
        } else {
            // For example, 250 ms schedules this DispatchRunnable through the Delay of the
            // select's context, and the returned handle is stored as the select's disposable; 0 or
            // -5 skip scheduling entirely.
            val task = DispatchRunnable(0, select, timeout)
            val coroutineContext: CoroutineContext = select.context
            select.disposable = DelaySupport.delayOf(coroutineContext).invokeOnTimeout(millis, task, coroutineContext)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = DelayRegistration(
            3,
            SelectTimeout::class.java,
            "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }
}
