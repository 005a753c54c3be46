package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.jvm.internal.Ref

/**
 * Collector that, for every value, cancels and joins the previously launched job
 * and then launches a new undispatched one that hands the value to [action].
 */
class ChildCancellingCollector(
    val previousJob: Ref.ObjectRef<TaskState?>,
    val coroutineScope: CoroutineScope,
    val action: TransformLatestFlow,
    val outerDownstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // cancel previous task and _then_ start a new one
        previousJob.element?.apply {
            cancel(ChildCancelledException())
            // Waiting for the old job to finish means two transform calls started from emit never
            // overlap.
            join()
        }

        // With UNDISPATCHED, the transform runs on the caller's thread until its first suspension,
        // before emit returns.
        previousJob.element = Coroutines.launch(
            coroutineScope,
            start = CoroutineStart.UNDISPATCHED
        ) {
            action.transform(outerDownstream, value)
        }
    }

}
