/*
 * Collects the wrapped flow with a collector chosen by variant; a receiver of the wrong scope type
 * makes the cast throw.
 */
package unnamed

class CollectFlowLambda(
    private val source: CollectableFlow,
    private val variant: Int
) {

    suspend operator fun invoke(receiver: Any?) {
        when(variant) {
            0 -> source.collect(SwitchingCollector(receiver as ChannelScope, 0))
            else -> source.collect(SwitchCollector(receiver as EmitScope, 13))
        }
    }
}
