/*
 * Runs a suspend action for each emitted flow value, keeping at most one action job alive at a
 * time. The shared ref holds the current job. Each emission cancels that job with a drag-finished
 * signal and waits for it before launching the next one. The file-level suppression gives access
 * to members that would otherwise not be visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material.AnchoredDragFinishedSignal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector that cancels and awaits the previously launched job before
 * launching [action] for each new value.
 */
class JobReplacingCollector<T>(
    val job: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: suspend (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        job.element?.let {
            it.cancel(AnchoredDragFinishedSignal())
            // Joining lets the old action finish its cleanup before the new one starts.
            it.join()
        }
        // UNDISPATCHED runs the action on the emitting thread up to its first suspension, before
        // emit returns.
        job.element = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
        ) {
            action(value)
        }
    }
}
