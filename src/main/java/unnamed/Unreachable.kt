package unnamed

/** Reached when a call typed Nothing (collecting a state flow, an endless scope) returns: throws KotlinNothingValueException. */
object Unreachable {
    @JvmStatic
    fun report(): Nothing = throw ResultChecks.nothingValue(null)

    @JvmStatic
    fun fail(): Nothing = throw ResultChecks.nothingValue(null)
}
