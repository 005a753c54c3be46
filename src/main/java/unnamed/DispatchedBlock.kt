package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that ScopedTask kind 29 runs on the background dispatcher before it collects the
 * session state: the cache work on [store] (variant [kind]). That work is not in the tree
 * (NotImplementedError).
 */
class DispatchedBlock(
    @JvmField val store: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope): Unit =
        throw NotImplementedError("the SPay session cache work $kind is not in the tree")
}
