package app.spay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import unnamed.SuspendBlock

/**
 * The block that ScopedTask's observer kinds run while their screen is started or created: it collects
 * [flow] and hands each value to [target], by [kind]. The SPay screens' handlers are not in
 * the tree, so a value that arrives is not handled (NotImplementedError).
 */
class FlowObserverBlock(
    @JvmField val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        flow.collect { throw NotImplementedError("the SPay screen's handler $kind is not in the tree") }
    }
}
