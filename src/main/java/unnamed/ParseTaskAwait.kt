package unnamed

import com.parse.boltsinternal.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Waits for a Parse task; a faulted task throws its error. */
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    continueWith<Unit> { task ->
        if (task.isFaulted) continuation.resumeWithException(task.error) else continuation.resume(task.result)
    }
}
