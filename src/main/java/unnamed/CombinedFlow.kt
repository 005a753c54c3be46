package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * kotlinx's combine of two flows, with the transform given as the compiled suspend lambda
 * (first, second, continuation); [kind] is the merged class's variant.
 */
class CombinedFlow(
    @JvmField val first: Flow<*>,
    @JvmField val second: Flow<*>,
    @JvmField val transform: Function3<*, *, *, *>,
    @JvmField val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(first, second) { a, b ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                (transform as Function3<Any?, Any?, Any?, Any?>).invoke(a, b, continuation)
            }
        }.collect(collector)
    }
}
