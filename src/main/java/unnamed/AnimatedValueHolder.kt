/*
 * Keeps a value whose state lives in a TrackedAnimationState, and exposes it through value,
 * running and bounds state. Both animateTo and updateValueSuspending run their work as blocks
 * through the shared mutatorMutex, so a new animation or snap goes through the same mutex as any
 * running one. clampToBounds reads the bounds that init copies from per-dimension defaults. It
 * returns its input unchanged while both bounds still equal those defaults.
 */
package unnamed

/**
 * Holds an animated value together with its running state and the bounds it is clamped to.
 */
@Suppress("UNCHECKED_CAST")
class AnimatedValueHolder<T, V : ValueVector>(
    initialValue: T,
    val typeConverter: ValueVectorConverter<T, V>,
    val visibilityThreshold: T? = null,
) {
    val animation: TrackedAnimationState<T, V> = TrackedAnimationState(typeConverter, initialValue)
    val isRunning: ObservableValue = androidx.compose.runtime.mutableStateOf(false)
    val currentValue: ObservableValue = androidx.compose.runtime.mutableStateOf(initialValue)
    val mutatorMutex: AnimationMutex = AnimationMutex()

    /** The default spec used by [animateTo]. */
    val defaultSpec: ValueAnimationSpec<T> = androidx.compose.animation.core.SpringSpec(visibilityThreshold = visibilityThreshold)

    val defaultLowerBound: V
    val defaultUpperBound: V
    val lowerBound: V
    val upperBound: V

    init {
        // The runtime class of the velocity vector picks the dimension of the default bounds.
        val velocity = animation.velocityVector
        // Any vector that is not 1D, 2D or 3D gets the 4D bounds.
        defaultLowerBound =
            when (velocity) {
                is ValueVector1D -> VectorBounds.lower1D as V
                is ValueVector2D -> VectorBounds.lower2D as V
                is ValueVector3D -> VectorBounds.lower3D as V
                else -> VectorBounds.lower4D as V
            }

        defaultUpperBound =
            when (velocity) {
                is ValueVector1D -> VectorBounds.upper1D as V
                is ValueVector2D -> VectorBounds.upper2D as V
                is ValueVector3D -> VectorBounds.upper3D as V
                else -> VectorBounds.upper4D as V
            }
        lowerBound = defaultLowerBound
        upperBound = defaultUpperBound
    }

    /** Animates from the current value to [targetValue], starting with the current velocity. */
    suspend fun animateTo(
        targetValue: T,
        animationSpec: ValueAnimationSpec<T> = defaultSpec,
    ): Any? {
        // The current velocity goes to T here and back to a vector below, so the animation starts
        // with the motion already in progress.
        val initialVelocity = typeConverter.fromVector.invoke(animation.velocityVector)
        val startValue = value
        val converter = typeConverter
        val targetAnimation =
            TargetAnimation(animationSpec, converter, startValue, targetValue, converter.toVector.invoke(initialVelocity))
        // finishedTimeNanos is passed on as the start time; reset sets it to Long.MIN_VALUE.
        val startTimeNanos = animation.finishedTimeNanos
        return AnimationMutex.mutate(
            mutatorMutex,
            AnimateBlock(this, initialVelocity, targetAnimation, startTimeNanos, null),
        )
    }

    /** Returns [valueToClamp] with each vector component clamped to [lowerBound]..[upperBound]. */
    fun clampToBounds(valueToClamp: T): T {
        val negative = defaultLowerBound
        val lower = lowerBound
        val hasDefaultLower = lower == negative
        val upper = upperBound
        // shortcuts if not bound
        if (!hasDefaultLower || upper != defaultUpperBound) {
            val converter = typeConverter
            val raw = converter.toVector.invoke(valueToClamp)
            val size = raw.size()
            var clamped = false
            // Each out-of-range component is clamped in place. For example, with bounds
            // (0,0)..(10,10), the value (12,-3) becomes (10,0) and is converted back. A value
            // already in range is returned as the original object, with no conversion.
            for (i in 0 until size) {
                if (raw.get(i) < lower.get(i) || raw.get(i) > upper.get(i)) {
                    raw.set(clampValue(raw.get(i), lower.get(i), upper.get(i)), i)
                    clamped = true
                }
            }
            if (clamped) {
                return converter.fromVector.invoke(raw)
            }
        }
        return valueToClamp
    }

    /** Clears the velocity and marks the animation as not running. */
    fun reset() {
        val state = animation
        state.velocityVector.clear()
        state.finishedTimeNanos = Long.MIN_VALUE
        val stopped = false
        (isRunning as MutableObservableValue).value = stopped
    }

    /**
     * Reads animation.valueState, not currentValue.
     */
    val value: T
        get() = (animation.valueState as MutableObservableValue).value as T

    suspend fun updateValueSuspending(value: T) {
        val block = SnapBlock(this, value, null, 0)
        AnimationMutex.mutate(mutatorMutex, block)
    }
}
