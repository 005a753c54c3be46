// What AnimatedValueHolder (an animated value with bounds, run one animation at a time) is built from: the
// animation-core vectors, converters, specs and target-based animation under its names, its state, its bounds,
// the mutex that lets one animation run at a time, and the two blocks it runs under that mutex.
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation

typealias ValueVector = AnimationVector
typealias ValueVector1D = AnimationVector1D
typealias ValueVector2D = AnimationVector2D
typealias ValueVector3D = AnimationVector3D
typealias ValueVectorConverter<T, V> = TwoWayConverter<T, V>
typealias ValueAnimationSpec<T> = AnimationSpec<T>
typealias TargetAnimation<T, V> = TargetBasedAnimation<T, V>
typealias ObservableValue = State<Any?>
typealias MutableObservableValue = MutableState<Any?>

val <T, V : AnimationVector> TwoWayConverter<T, V>.fromVector: (V) -> T get() = convertFromVector
val <T, V : AnimationVector> TwoWayConverter<T, V>.toVector: (T) -> V get() = convertToVector

fun AnimationVector.size(): Int = VectorAccess.size(this)
operator fun AnimationVector.get(index: Int): Float = VectorAccess.get(this, index)
fun AnimationVector.set(value: Float, index: Int) = VectorAccess.set(this, index, value)
fun AnimationVector.clear() = VectorAccess.reset(this)

fun clampValue(value: Float, lower: Float, upper: Float): Float = value.coerceIn(lower, upper)

/** The unbounded limits of each vector size. */
object VectorBounds {
    @JvmField val lower1D = AnimationVector1D(Float.NEGATIVE_INFINITY)
    @JvmField val lower2D = AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    @JvmField val lower3D = AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    @JvmField val lower4D = AnimationVector4D(
        Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
    )
    @JvmField val upper1D = AnimationVector1D(Float.POSITIVE_INFINITY)
    @JvmField val upper2D = AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    @JvmField val upper3D = AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    @JvmField val upper4D = AnimationVector4D(
        Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY
    )
}

/** The value of a running animation, its velocity, and when it last finished (Long.MIN_VALUE: never). */
class TrackedAnimationState<T, V : AnimationVector>(val typeConverter: TwoWayConverter<T, V>, initialValue: T) {
    val valueState: MutableState<T> = mutableStateOf(initialValue)
    var velocityVector: V = typeConverter.convertToVector(initialValue).also { it.clear() }
    var finishedTimeNanos: Long = Long.MIN_VALUE
}

/** Lets one animation of a value run at a time: a new one cancels the one running. */
class AnimationMutex {
    private val mutex = MutatorMutex()

    companion object {
        @JvmStatic
        suspend fun mutate(mutex: AnimationMutex, block: suspend () -> Any?): Any? = mutex.mutex.mutate(block = block)
    }
}

/** Runs [animation] frame by frame from [initialVelocity], keeping the value inside the holder's bounds: a value
 *  clamped to a bound ends the animation there. The value is left at the last frame's; the holder is reset after. */
class AnimateBlock<T, V : AnimationVector>(
    private val holder: AnimatedValueHolder<T, V>,
    private val initialVelocity: T,
    private val animation: TargetBasedAnimation<T, V>,
    private val startTimeNanos: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val state = holder.animation
        state.velocityVector = holder.typeConverter.convertToVector(initialVelocity)
        @Suppress("UNCHECKED_CAST")
        (holder.isRunning as MutableState<Any?>).value = true
        try {
            var start = startTimeNanos
            var finished = false
            while (!finished) {
                withFrameNanos { frameNanos ->
                    if (start == Long.MIN_VALUE) start = frameNanos
                    val playTime = frameNanos - start
                    val value = animation.getValueFromNanos(playTime)
                    state.velocityVector = animation.getVelocityVectorFromNanos(playTime)
                    val clamped = holder.clampToBounds(value)
                    state.valueState.value = clamped
                    finished = clamped != value || animation.isFinishedFromNanos(playTime)
                    if (finished) state.finishedTimeNanos = frameNanos
                }
            }
            return holder.value
        } finally {
            holder.reset()
        }
    }
}

/** Stops any running animation and sets the value, kept inside the holder's bounds. */
class SnapBlock<T, V : AnimationVector>(
    private val holder: AnimatedValueHolder<T, V>,
    private val value: T,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        holder.reset()
        holder.animation.valueState.value = holder.clampToBounds(value)
        return Unit
    }
}
