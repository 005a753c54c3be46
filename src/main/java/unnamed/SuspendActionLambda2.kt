package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Several suspend lambdas sharing one class; the variant selects which one runs.
internal class SuspendActionLambda2(
    private val block: suspend () -> Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Variants 0 and 3 return the block's result; the others return Unit.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? = when (variant) {
        0 -> block()
        1 -> {
            // Check each awaited state on the main thread until the check reports done
            while (true) {
                val current = awaitFirst(FlowWrapper(ReadyStateSources.instance.states, 3)) as ReadyState
                if (withContext(Dispatchers.Main.immediate, MainThreadCheck(current, block, 0))) break
            }
            Unit
        }
        2 -> {
            // Unlike variant 1, this reads the current state each pass without waiting for a new
            // one.
            while (true) {
                val current = ReadyStateSources.instance.current()
                if (withContext(Dispatchers.Main.immediate, MainThreadCheck(current, block, 1))) break
            }
            Unit
        }
        3 -> block()
        else -> {
            block()
            Unit
        }
    }
}
