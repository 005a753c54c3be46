package unnamed

/**
 * Collector that passes each value on to the target's flow, using a sentinel in place of null.
 */
class SwitchingCollector(
    private val target: FlowHolder,
    private val mode: Int
) : ValueCollector<Any?> {
    /**
     * Null is emitted as NullSentinels.NULL_VALUE. Both mode branches behave the same.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (target as FlowProducer)._flow.emitTo(value ?: NullSentinels.NULL_VALUE)
            }
            else -> {
                (target as FlowProducer)._flow.emitTo(value ?: NullSentinels.NULL_VALUE)
            }
        }
    }
}
