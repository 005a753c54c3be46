package unnamed

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches what a task launched with it throws: the failure is logged under [tag] and handed to
 * [onError] (the owner's error callback), so the other tasks of the scope go on.
 */
class ChatLogger(val tag: String, val onError: Function1<*, *>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Suppress("UNCHECKED_CAST")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(tag, "task failed", exception)
        (onError as (Throwable) -> Any?)(exception)
    }
}
