/*
 * Animates one animatable of a DualAnimationState to amount, the first for kind 0 and the second
 * for any other kind, returning early when it is null and using the fallback spec when
 * useFallbackSpec is set.
 */
package unnamed

class DiscountLoader (private val kind:Int, private val source:DualAnimationState, private val amount:Float){
    suspend fun load(){
        val dataSource = when (kind) {
            0 -> source.firstAnimatable
            else -> source.secondAnimatable
        } ?: return

        val spec: MotionSpec = if (source.useFallbackSpec) {
            AnimationSpecs.fallbackSpec
        } else {
            source.animationSpec
        }

        dataSource.animateTo(amount, spec)
    }
}
