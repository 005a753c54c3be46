/*
 * Wraps an animation spec so that it repeats without end. vectorize turns the spec into a timed
 * animation and records its period in an AnimationState with zero offset. Equality and hash depend
 * only on spec, because the repeat mode is always Restart.
 */
package unnamed

import unnamed.RepeatedSpec as AnimationSpec
import unnamed.ValueConverter as TwoWayConverter

public class InfiniteRepeatAnimation(@JvmField val spec: AnimationSpec) : VectorizableSpec {
    init {
        // A repeated animation without any duration would never advance
        if ((spec is TweenSpec && spec.durationMillis == 0 && spec.delayMillis == 0) ||
            (spec is DelaySpec && spec.durationMillis == 0) ||
            (spec is RepeatSpec && spec.config.durationMillis == 0)
        ) {
            LogHolder.INSTANCE.requireFailed("Animation to be infinitely repeated cannot have a 0-duration")
            throw NullPointerException()
        }
    }

    override fun vectorize(converter: TwoWayConverter): VectorAnimation {
        val timedAnimation = spec.vectorize(converter)
        val state = AnimationState(0)
        state.animation = timedAnimation
        val durationMillis = timedAnimation.durationMillis
        // One period covers the delay plus the duration, converted from ms to ns. For example,
        // delay 100 and duration 300 give 400,000,000.
        state.periodNanos = (timedAnimation.delayMillis + durationMillis) * 1000000L
        state.offsetNanos = 0L
        return state
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is InfiniteRepeatAnimation) {
            return (obj.spec == this.spec) && (RepeatMode.Restart == RepeatMode.Restart)
        }
        return false
    }

    override fun hashCode(): Int {
        return 0L.hashCode() + (((RepeatMode.Restart.hashCode() + (spec.hashCode() * 31)) * 31))
    }
}
