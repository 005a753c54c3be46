/*
 * Forwards the hint stream for one load type into a collector. Under the state holder's lock it
 * checks whether that type is COMPLETE, and otherwise marks it INCOMPLETE unless it has failed.
 * The lock is released in finally, so a throwing state read cannot leave it held. After that it
 * forwards either an empty flow or the matching hint flow, passed through FlowOps.skip and
 * MappedFlow with the prefetch distance.
 */
package unnamed

class HintLoadCoroutine(
    private val loaderState: PagingHolder,
    private val loadType: LoadType,
) {
    suspend operator fun invoke(
        scope: FlowCollector,
        prefetchDistance: Int,
    ) {
        val holder = loaderState.stateHolder
        val lock = holder.lock
        lock.acquire()
        val isComplete = try {
            val loadStates = holder.state.loadStates
            if (loadStates.stateOf(loadType) == IdleState.COMPLETE) {
                true
            } else {
                // A failed state is kept; any other state is marked as not complete.
                if (loadStates.stateOf(loadType) !is FailedState) {
                    loadStates.setState(loadType, IdleState.INCOMPLETE)
                }
                false
            }
        } finally {
            lock.release(null)
        }

        val remoteState: DataStream = if (isComplete) {
            ArrayBackedFlow(arrayOf<StreamPart>(), 3)
        } else {
            val h = loaderState.hintSource.current as ResourceHolder
            // Ordinal 1 takes the start hints and 2 the end hints; any other type is reported as
            // an error and gives a null flow.
            val indexInResponse = when (loadType.ordinal) {
                1 -> (h.startHints as HintChannel).flow
                2 -> (h.endHints as HintChannel).flow
                else -> {
                    Logger2.instance.reportError("invalid load type for hints")
                    null
                }
            }

            MappedFlow(
                FlowOps.skip(indexInResponse, if (prefetchDistance != 0) 1 else 0),
                prefetchDistance,
                1
            )
        }

        scope.forwardAll(remoteState)
    }
}
