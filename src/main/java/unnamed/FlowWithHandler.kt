package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The full-screen video's screen flow (FullScreenVideoFragment.screenFlow): when a collection starts,
 * [handler] (the screen's step) runs in the collector's scope, then [source]'s values are handed on.
 * [kind] is the merged operator's number (every caller passes 3).
 */
class FlowWithHandler(
    @JvmField val source: Flow<*>,
    @JvmField val handler: suspend (CoroutineScope) -> Unit,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope { handler(this) }
        source.collect { collector.emit(it) }
    }
}
