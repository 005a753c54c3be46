package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Catches what a task of InAppManager's scope throws, so that the failure is logged and the other tasks go on. */
class InAppExceptionHandler(val manager: InAppManager) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("InAppManager", exception)
    }
}
