/*
 * Coroutine task whose kind selects one job for the StatusMonitor: 0 refreshes it once, 1 collects
 * its status state, and any other kind its events, each passed to a tagged collector.
 */
package ru.fp.sdk.corext

import unnamed.TaskScope

class StatusMonitorTask(
    @JvmField val target: StatusMonitor,
    @JvmField val kind: Int
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        when (kind) {
            0 -> StatusMonitor.refresh(target)
            // Collecting the state never completes.
            1 -> target.statusSource.state.collect(StatusMonitorCollector(target, 0))
            else -> target.eventSource.flow.collect(StatusMonitorCollector(target, 1))
        }
    }
}
