/*
 * Moves a value from initialValue along a decay curve for each vector component, and computes the
 * whole path up front. The init block derives the end value from each component's starting
 * velocity. The duration is set by the slowest component. getValueFromNanos scales each
 * component's signed decay distance by EaseCalculator.sample of the elapsed fraction, then returns
 * the fixed endValue once finished. Scratch vectors are created lazily and kept on helper for
 * reuse.
 */
package unnamed

import unnamed.ValueConverter as TwoWayConverter

public class SpringVectorAnimation(
    spring: SpringAnimationSpec,
    @JvmField val converter: TwoWayConverter,
    @JvmField val initialValue: Any?,
    initialVelocityVector: Vector
) : ValueAnimation {
    @JvmField val helper: SpringHelper
    @JvmField val startVector: Vector
    @JvmField val endVelocity: Vector
    @JvmField val endValue: Any?
    @JvmField val durationNanos: Long
    @JvmField val endVector: Vector

    init {
        this.helper = SpringHelper(spring.config, 20)
        this.startVector = converter.convertToVector.invoke(initialValue) as Vector
        this.endVelocity = VectorUtils.copy(initialVelocityVector)
        val back = converter.convertFromVector
        // Created on first use and stored on helper. It ends up holding the end position that
        // endValue is converted from.
        var springStartVector = this.helper.targetVector as Vector?
        if (springStartVector == null) {
            springStartVector = this.startVector.newVector()
            this.helper.targetVector = springStartVector
        }
        // Each component travels the decay distance of its initial velocity
        for (i in 0 until springStartVector.size()) {
            val config = this.helper.config as FlingConfig
            val fl1 = this.startVector.get(i)
            val fl2 = initialVelocityVector.get(i)
            val curve = config.curve as DecayCurve
            val ratio = curve.ratioAt(fl2)
            val rate = PhysicsConstants.DECELERATION_RATE
            val scale = curve.friction * curve.scale
            // The sign comes from the velocity: a negative velocity subtracts the distance from
            // the start component, and zero velocity leaves the component unchanged.
            val distance = (Math.exp(rate / (rate - 1.0) * ratio) * scale).toFloat()
            springStartVector.set(Math.signum(fl2) * distance + fl1, i)
        }
        this.endValue = back.invoke(springStartVector)
        var springVelocityVector = this.helper.velocityVector as Vector?
        if (springVelocityVector == null) {
            springVelocityVector = this.startVector.newVector()
            this.helper.velocityVector = springVelocityVector
        }
        var durationNanos: Long = 0L
        // Each component's time is exp(ratio / (rate - 1)) seconds, truncated to whole
        // milliseconds and then converted to nanoseconds. For example, 0.3456 gives 345 ms, or
        // 345,000,000 ns. The largest of these becomes durationNanos.
        for (i in 0 until springVelocityVector.size()) {
            val config = this.helper.config as FlingConfig
            val fl1 = initialVelocityVector.get(i)
            val ratio = (config.curve as DecayCurve).ratioAt(fl1) / (PhysicsConstants.DECELERATION_RATE - 1.0)
            val componentNanos = (Math.exp(ratio) * 1000.0).toLong() * 1000000L
            durationNanos = Math.max(durationNanos, componentNanos)
        }
        this.durationNanos = durationNanos
        this.endVector = VectorUtils.copy(this.helper.vectorAt(this.durationNanos, this.startVector, initialVelocityVector))
        for (i in 0 until this.endVector.size()) {
            val fl4 = this.endVector.get(i)
            this.endVector.set(MathUtil.clamp(fl4, -(0.0f), 0.0f), i)
        }
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun getDurationNanos(): Long {
        return this.durationNanos
    }

    override fun getConverter(): TwoWayConverter {
        return this.converter
    }

    override fun getValueFromNanos(playTimeNanos: Long): Any? {
        if (!this.isFinished(playTimeNanos)) {
            val fl = this.converter.convertFromVector
            var springVector = this.helper.valueVector as Vector?
            if (springVector == null) {
                springVector = this.startVector.newVector()
                this.helper.valueVector = springVector
            }
            for (i in 0 until springVector.size()) {
                val config = this.helper.config as FlingConfig
                val fl1 = this.startVector.get(i)
                val fl2 = this.endVelocity.get(i)
                // The fraction is elapsed ms over the timing for that component's velocity. At
                // 100,000,000 ns with a 400 ms timing the fraction is 0.25; a 0 ms timing uses
                // 1.0. helper.valueVector is overwritten on every call.
                val e1 = playTimeNanos / 1000000L
                val g = (config.curve as DecayCurve).timingFor(fl2)
                val cVar = g.durationMillis
                val fl3: Float = if (cVar > 0L) {
                    e1.toFloat() / cVar
                } else {
                    1.0f
                }
                val b = g.distance
                springVector.set(Math.signum(g.velocity) * b * EaseCalculator.sample(fl3).value + fl1, i)
            }
            return fl.invoke(springVector)
        }
        return this.endValue
    }

    override fun getTargetValue(): Any? {
        return this.endValue
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): Vector {
        // Before the animation finishes, the velocity comes from helper.vectorAt at that play
        // time. Afterwards the precomputed endVector is returned.
        val velo: Vector = if (!this.isFinished(playTimeNanos)) {
            val fl1 = this.startVector
            this.helper.vectorAt(playTimeNanos, fl1, this.endVelocity)
        } else {
            this.endVector
        }
        return velo
    }
}
