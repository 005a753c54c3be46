package unnamed

import com.parse.boltsinternal.Continuation
import com.parse.boltsinternal.Task
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Awaits a Parse task for code that holds the suspend call's continuation itself (its compiled form). */
object TaskAwaits {
    @JvmStatic
    fun await(task: Task<*>, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { task.await() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Hands a finished cloud call's result and error to [callback]. */
class CloudCallbackAdapter(val callback: (Any?, Any?) -> Unit) : Continuation<Any?, Unit> {
    override fun then(task: Task<Any?>) {
        callback(task.result, task.error)
    }
}
