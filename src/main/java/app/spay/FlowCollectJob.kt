/*
 * Suspending job that collects source into a TargetCollector around collector, built with 2 for
 * mode 0 and with 0 for any other mode.
 */
package app.spay

import unnamed.FlowAdapter
import unnamed.j33

class FlowCollectJob(
    private val source: FlowAdapter,
    private val collector: CollectTarget,
    private val mode: Int,
) : suspend (j33) -> Unit {

    override suspend fun invoke(scope: j33) {
        when (mode) {
            0 -> source.collect(TargetCollector(collector, 2))
            else -> source.collect(TargetCollector(collector, 0))
        }
    }
}
