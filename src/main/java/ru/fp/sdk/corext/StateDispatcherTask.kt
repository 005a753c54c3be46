/*
 * Coroutine task whose kind selects one job for the StateDispatcher: 0 refreshes it once, 1
 * collects its events, 2 its commands, and any other kind its state. The collector's tag matches
 * the source it consumes.
 */
package ru.fp.sdk.corext

import unnamed.TaskScope

class StateDispatcherTask(
    @JvmField val target: StateDispatcher,
    @JvmField val kind: Int
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        when (kind) {
            0 -> StateDispatcher.refresh(target)
            1 -> target.eventSource.flow.collect(StateDispatcherCollector(target, 0))
            // Collecting these states never completes.
            2 -> target.commandSource.flow.collect(StateDispatcherCollector(target, 1))
            else -> target.stateSource.state.collect(StateDispatcherCollector(target, 2))
        }
    }
}
