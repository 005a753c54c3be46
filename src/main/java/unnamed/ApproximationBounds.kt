/*
 * Holds an optional lower and an optional upper value, both of the same non-null type T.
 */
package unnamed

data class ApproximationBounds<T : Any>(
    val lower: T?,
    val upper: T?,
)
