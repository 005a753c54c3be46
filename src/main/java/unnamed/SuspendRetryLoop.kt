/*
 * Makes one pass over an element from source and stops if that element is null, if the first
 * collector call with callback code 25 returns false, or if the shared remaining set is then
 * empty; otherwise it runs process and calls collector again with code 26.
 */
package unnamed

import kotlin.jvm.internal.Ref

object SuspendRetryLoop {
    suspend fun collectWithRetry(
        source: SuspendCallback,
        collector: CollectorFunction,
        retryAction: ReferenceInvoker,
        state: RetryState,
        process: SuspendLambdaTask,
        fallbackAction: ReferenceInvoker
    ) {
        var element = source.invoke() ?: return
        // Shared with the callbacks, which may replace the set
        val remaining = Ref.ObjectRef<Set<*>>()
        remaining.element = xr5.b
        if (collector.invoke(element, SwitchDispatchFunction(remaining, retryAction, state, 25)) as Boolean) {
            if (remaining.element.isEmpty()) return
        } else {
            return
        }
        process.invoke(element)
        collector.invoke(element, SwitchDispatchFunction(retryAction, remaining, fallbackAction, 26))
    }
}
