package unnamed

import androidx.compose.material.AnchoredDragFinishedSignal
import kotlin.jvm.internal.Ref

/**
 * Collector that cancels and awaits the previously launched job before
 * launching [action] for each new value.
 */
class JobReplacingCollector<T>(
    val job: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: suspend (T) -> Unit,
) : Collector<T> {
    override suspend fun emit(value: T) {
        // Waiting for the old job to finish means two actions never run at once.
        job.element?.let {
            it.cancel(AnchoredDragFinishedSignal())
            it.join()
        }
        // UNDISPATCHED starts action on the caller's thread until its first suspension.
        job.element = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
        ) {
            action(value)
        }
    }
}
