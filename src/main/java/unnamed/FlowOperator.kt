/*
 * Collects source through a wrapping collector chosen by plugin. Mode 0 uses SkipFirstEmitter with
 * a fresh counter that starts at zero on every collect, and any other mode uses an
 * IndexedFlowCollector.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Flow over [source]; [plugin] selects how the downstream collector is wrapped.
 */
class FlowOperator(
    val source: Flow2,
    val firstEmitIndex: Int,
    val plugin: Int
) : Flow2 {

    override suspend fun collect(collector: Collector) {
        when (plugin) {
            0 -> {
                val counter = Ref.IntRef()
                source.collect(SkipFirstEmitter(counter, firstEmitIndex, collector))
            }
            else -> {
                // Non-zero modes require source to be another FlowOperator, and any other Flow2
                // fails this cast.
                val source2 = source as FlowOperator
                source2.collect(IndexedFlowCollector(collector, firstEmitIndex, 1))
            }
        }
    }
}
