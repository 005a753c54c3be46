package unnamed

/** A transfer function applied under the name RangeMapLambda calls. */
fun ((Double) -> Double).map(value: Double): Double = this(value)

/** Kotlin's coerceIn on doubles under the shrinker's name (MathUtil's own clamp takes floats). */
fun MathUtil.clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
