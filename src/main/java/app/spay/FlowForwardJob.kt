/*
 * Suspending job that collects source into a ForwardCollector around collector, passing 1, 2 or 3
 * for modes 0, 1 and 2, and 0 for any other mode.
 */
package app.spay

import unnamed.a80
import unnamed.j33

class FlowForwardJob(
    private val source: a80,
    private val collector: ForwardTarget,
    private val mode: Int,
) : suspend (j33) -> Unit {

    override suspend fun invoke(scope: j33) {
        when (mode) {
            0 -> source.collect(ForwardCollector(collector, 1))
            1 -> source.collect(ForwardCollector(collector, 2))
            2 -> source.collect(ForwardCollector(collector, 3))
            else -> source.collect(ForwardCollector(collector, 0))
        }
    }
}
