package unnamed

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** A scope's handler of uncaught coroutine failures: it logs them, so the scope goes on. */
class KeyedHandler(key: CoroutineContext.Key<*>, val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("KeyedHandler", "Uncaught coroutine failure", exception)
    }
}
