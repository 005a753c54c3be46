/*
 * Suspends until the given lifecycle reaches STARTED and returns at once if it is already there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleWaiter {

    suspend fun awaitStarted(
        lifecycle: AppLifecycle
    ) {
        if (lifecycle.currentState >= Lifecycle.State.STARTED) return

        var observer: androidx.lifecycle.LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val startObserver = ResumeOnStartObserver(cont)
                observer = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            // Runs whether the wait resumes or is cancelled, so the observer is removed once the
            // wait is over.
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
