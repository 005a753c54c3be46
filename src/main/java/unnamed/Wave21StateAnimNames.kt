// Wave 21's animation names (issue 5): the vectorized-spec face that OffsetTimedVectorSpec (a copy of
// animation-core's start-delay spec, internal there) implements and wraps, under its own member names, joined to
// the library's VectorizedAnimationSpec so that such specs drive library animations; and its vector type.
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec

/** An animation's value, velocity or bound as a vector. */
typealias VectorValue = AnimationVector

/** A vectorized animation spec under the copies' names: length, endlessness, value and velocity at a play time. */
interface TimedVectorSpec : VectorizedAnimationSpec<AnimationVector> {
    fun durationOf(start: VectorValue, end: VectorValue, startVelocity: VectorValue): Long

    fun isEndless(): Boolean

    fun valueAt(playTimeNanos: Long, start: VectorValue, end: VectorValue, startVelocity: VectorValue): VectorValue

    fun velocityAt(playTimeNanos: Long, start: VectorValue, end: VectorValue, startVelocity: VectorValue): VectorValue

    override val isInfinite: Boolean get() = isEndless()

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        durationOf(initialValue, targetValue, initialVelocity)

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
}

/**
 * The two animated values of a two-part animation and how they move: material3's Switch thumb keeps its offset and
 * its size so (its node is internal there), animating each by [animationSpec], or by a snap while [useFallbackSpec]
 * (the thumb is pressed). A value not animated yet is null; DiscountLoader's step then does nothing.
 */
class DualAnimationState(
    @JvmField var animationSpec: MotionSpec,
    @JvmField var firstAnimatable: Animatable<Float, AnimationVector1D>? = null,
    @JvmField var secondAnimatable: Animatable<Float, AnimationVector1D>? = null,
    @JvmField var useFallbackSpec: Boolean = false,
)
