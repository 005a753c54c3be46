/*
 * Counts item events in three shared Ref.IntRef cells and mirrors whether each count is above zero
 * into a CounterState. Each emit adjusts at most one counter, recomputes the three flags and calls
 * UserMapper.invalidate only if a flag flipped.
 */
package unnamed

import kotlin.jvm.internal.Ref

class StatusCounterCollector(
    private val openCount: Ref.IntRef,
    private val loadingCount: Ref.IntRef,
    private val failedCount: Ref.IntRef,
    private val state: CounterState,
) : EventCollector {
    override suspend fun emit(value: Any?) {
        val bb = value as ItemWrapper
        var changed = false
        val openCount = openCount
        val loadingCount = loadingCount
        val failedCount = failedCount
        // The first matching type wins. Events of any other type change no counter but still reach
        // the flag check.
        if (bb is ItemState) {
            openCount.element += 1
        } else if (bb is ActiveItemWrapper) {
            openCount.element -= 1
        } else if (bb is ErrorSink) {
            openCount.element -= 1
        } else if (bb is LoadingStart) {
            loadingCount.element += 1
        } else if (bb is LoadingEnd) {
            loadingCount.element -= 1
        } else if (bb is FailedStart) {
            failedCount.element += 1
        } else if (bb is FailedEnd) {
            failedCount.element -= 1
        }
        val hasOpen = openCount.element > 0
        val hasLoading = loadingCount.element > 0
        val hasFailed = failedCount.element > 0
        val state = state
        if (state.hasOpen != hasOpen) {
            state.hasOpen = hasOpen
            changed = true
        }
        if (state.hasLoading != hasLoading) {
            state.hasLoading = hasLoading
            changed = true
        }
        if (state.hasFailed != hasFailed) {
            state.hasFailed = hasFailed
            changed = true
        }
        // For example, openCount going from 0 to 1 on an ItemState flips hasOpen and runs
        // invalidate. A second ItemState raises it to 2 with no call.
        if (changed) {
            UserMapper.invalidate(state)
        }
    }
}
