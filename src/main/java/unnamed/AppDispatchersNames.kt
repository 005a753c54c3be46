package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher under the name App gives it. */
object UiDispatcher {
    @JvmStatic
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
}

/**
 * The handler App adds to its start-up jobs: an exception that a job does not catch is logged
 * instead of ending the process.
 */
object CrashHandler {
    @JvmField
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        Log.e("CrashHandler", "Uncaught exception in $context", throwable)
    }
}
