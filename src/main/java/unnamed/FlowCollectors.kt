package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of [flow] to [collector] while the fragment's view is started (collectFlow with a collector object). */
fun <T> Fragment.collectFlow(flow: Flow<T>, collector: FlowCollector<T>) = collectFlow(flow) { collector.emit(it) }
