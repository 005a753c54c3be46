/*
 * Stores a snapshot of the session state on the referenced collector, if one is present. It then
 * runs the session step on the session dispatcher. The finally block removes the observer from the
 * lifecycle whether the run completes, throws or is cancelled.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class LifecycleScopedCollector(
    private val holderRef: Ref.ObjectRef<StoryCollector?>,
    private val session: CollectorSession,
    private val lifecycleOwner: LifecycleOwnerRef,
    private val observer: CollectorObserver,
) {
    suspend fun collect() {
        holderRef.element?.snapshot = UiHelpers.snapshotOf(session.state)
        try {
            val step = SessionStep(session, null)
            val header = HeaderTable.fromContext(coroutineContext)
            UiUtils2.runWithContext(session.dispatcher, SuspendTask(session, step, header, null, 14))
        } finally {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
