package unnamed

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedTweenSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import kotlinx.coroutines.Job

// Animation-family names that stand for a library class or a class of the tree: the gesture
// controllers' jobs, the audio auto-advance's move (PlaybackViewModel2's navigation request, source and results),
// the window-insets animation callback's set-up and the animate loop's frame animation.

/** A launched tap, long-press, fling or scroll job, as the gesture controllers hold and cancel it. */
typealias HintAnimationHolder = Job

/** ResumeCallback's deferred auto-advance (its owner is PlaybackViewModel2): the move it asks for and the answers. */
typealias TransitionRequest = NavigationRequest

typealias TransitionTrigger = NavigationSource

typealias TransitionAllowed = NavigationCompleted

typealias TransitionBlocked = NavigationBlocked

/** The insets animation callback's registration (WindowInsetsAnimationCompat's own setCallback is package-private). */
object InsetsAnimationCompat {
    @JvmStatic
    fun setCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
    }
}

/** The animation that the animate loop's frame callback steps (its converter and target start each frame's scope). */
typealias FrameAnimation = Animation<Any?, AnimationVector>

fun FrameAnimation.converter(): TwoWayConverter<Any?, AnimationVector> = typeConverter

fun FrameAnimation.targetValue(): Any? = targetValue

// Animation names that are written here, the library's own being private or spelled otherwise:
// the tween copy's spec face and value type (IndexedEffectFactory is TweenSpec with its type parameter erased), the
// infinitely repeated and the start-delayed vectorized specs (InfiniteRepeatAnimation's and ExpiringFetcher's), the
// decay copy's spec and animation face (SpringVectorAnimation), and the scroll-into-view animation's state whose
// frames SwitchingLambda's fling branch steps (foundation's UpdatableAnimationState keeps these members private).

typealias TwoWayConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>

/** The converter as the copies that name it without its types take it (InfiniteRepeatAnimation, SpringVectorAnimation). */
typealias ValueConverter = TwoWayConverter<Any?, AnimationVector>

/** A float's vector, as SwitchingLambda's fling frame builds it. */
typealias FloatVector = AnimationVector1D

/** The tween copy's value type: its type parameter, erased. */
typealias Offset3D = Any?

/** A duration-based spec whose copies here name vectorize `create`. */
interface AnimationSpec<T> : DurationBasedAnimationSpec<T> {
    fun create(converter: TwoWayConverter<T, *>): TimedAnimation<T>

    @Suppress("UNCHECKED_CAST")
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedDurationBasedAnimationSpec<V> =
        create(converter) as VectorizedDurationBasedAnimationSpec<V>
}

/** The spec that InfiniteRepeatAnimation repeats, named without its type. */
typealias RepeatedSpec = DurationBasedAnimationSpec<Any?>

/** What a duration-based spec vectorizes to. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias TimedAnimation<T> = VectorizedDurationBasedAnimationSpec<AnimationVector>

/** The tween copy's vectorized form: duration, delay and easing. */
typealias IndexedAnimation = VectorizedTweenSpec<AnimationVector>

/** A timed animation repeated forever (mode 0 restarts, else reverses): one period and the start offset, in nanos. */
class AnimationState(private val mode: Int) : VectorizedAnimationSpec<AnimationVector> {
    lateinit var animation: VectorizedDurationBasedAnimationSpec<AnimationVector>
    var periodNanos: Long = 0L
    var offsetNanos: Long = 0L

    override val isInfinite: Boolean get() = true

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        Long.MAX_VALUE

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        animation.getValueFromNanos(repetitionTime(playTimeNanos), initialValue, targetValue, startVelocity(playTimeNanos, initialValue, targetValue, initialVelocity))

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        animation.getVelocityFromNanos(repetitionTime(playTimeNanos), initialValue, targetValue, startVelocity(playTimeNanos, initialValue, targetValue, initialVelocity))

    private fun repetitionTime(playTimeNanos: Long): Long {
        val time = playTimeNanos + offsetNanos
        if (time <= 0L) return 0L
        val repeats = time / periodNanos
        return if (mode == 0 || repeats % 2 == 0L) time - repeats * periodNanos else (repeats + 1) * periodNanos - time
    }

    /** Later periods start at the velocity the first one ends with. */
    private fun startVelocity(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        if (playTimeNanos + offsetNanos > periodNanos) {
            animation.getVelocityFromNanos(periodNanos - offsetNanos, initialValue, targetValue, initialVelocity)
        } else {
            initialVelocity
        }
}

/** A vectorized spec that holds its start values for delayNanos before it runs. */
class ExpiringAnimation<V : AnimationVector>(private val animation: VectorizedAnimationSpec<V>, private val delayNanos: Long) :
    VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean get() = animation.isInfinite

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        animation.getDurationNanos(initialValue, targetValue, initialVelocity) + delayNanos

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < delayNanos) initialValue
        else animation.getValueFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < delayNanos) initialVelocity
        else animation.getVelocityFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)
}

/** A decay spec over a float decay, which it keeps as config. */
class SpringAnimationSpec(@JvmField val config: FloatDecayAnimationSpec) : DecayAnimationSpec<Any?> {
    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<Any?, V>): VectorizedDecayAnimationSpec<V> =
        config.generateDecayAnimationSpec<Any?>().vectorize(typeConverter)
}

/** An animation from a start value, as the decay copy answers for it frame by frame. */
interface ValueAnimation {
    fun isInfinite(): Boolean

    fun getDurationNanos(): Long

    fun getConverter(): ValueConverter

    fun getValueFromNanos(playTimeNanos: Long): Any?

    fun getTargetValue(): Any?

    fun getVelocityVectorFromNanos(playTimeNanos: Long): AnimationVector

    fun isFinished(playTimeNanos: Long): Boolean = !isInfinite() && playTimeNanos >= getDurationNanos()
}

/** The scroll-into-view animation's state: value runs to target (zero) under spec, one frame at a time. */
class FlingAnimation(animationSpec: androidx.compose.animation.core.AnimationSpec<Float>) {
    val spec: VectorizedAnimationSpec<AnimationVector1D> = animationSpec.vectorize(Float.VectorConverter)
    var lastFrameTimeNanos: Long = Long.MIN_VALUE
    var velocity: AnimationVector1D = target
    var value: Float = 0f

    companion object {
        val target = AnimationVector1D(0f)
    }
}

fun <V : AnimationVector> VectorizedAnimationSpec<V>.durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
    getDurationNanos(initialValue, targetValue, initialVelocity)

fun <V : AnimationVector> VectorizedAnimationSpec<V>.valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

fun <V : AnimationVector> VectorizedAnimationSpec<V>.velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

/** A scroll animation's frame (SwitchingLambda's scroll branch): its value as a holder, and its cancel. */
typealias ScrollAnimationStep = AnimationScope<Float, AnimationVector1D>

val AnimationScope<*, *>.valueState: ValueHolder get() = ValueHolder { value }

fun AnimationScope<*, *>.cancel() = cancelAnimation()

// Animation names: the vectorized-spec face that OffsetTimedVectorSpec (a copy of
// animation-core's start-delay spec, internal there) implements and wraps, under its own member names, joined to
// the library's VectorizedAnimationSpec so that such specs drive library animations; and its vector type.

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
