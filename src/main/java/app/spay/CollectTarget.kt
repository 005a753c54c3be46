package app.spay

import kotlinx.coroutines.flow.FlowCollector

/** A screen that a FlowCollectJob hands each collected value to; kind tells which of its handlers takes it. */
interface CollectTarget {
    fun onCollected(kind: Int, value: Any?)
}

/** The collector of a FlowCollectJob: hands every value to the target under its kind. */
class TargetCollector(private val target: CollectTarget, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.onCollected(kind, value)
    }
}
