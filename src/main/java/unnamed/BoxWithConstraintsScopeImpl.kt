/*
 * Carries density and packed constraints for a box-with-constraints scope as a value: two scopes
 * are equal when their densities match and jx2.b accepts their constraints, hashing combines both
 * with a factor of 31, toString renders constraints through jx2.k, and align appends a
 * BoxChildDataElement holding the alignment.
 */
package unnamed

import androidx.compose.ui.Modifier

class BoxWithConstraintsScopeImpl(
    density: SubcomposeMeasureScope,
    @JvmField val constraints: Long
) : BoxWithConstraintsScope {

    @JvmField
    val density: Density = density

    fun align(modifier: Modifier, alignment: Alignment): Modifier = modifier.then(
        BoxChildDataElement(alignment, NoInspectorInfo)
    )

    override fun equals(other: Any?): Boolean =
        this === other ||
                other is BoxWithConstraintsScopeImpl &&
                density == other.density &&
                jx2.b(constraints, other.constraints)

    override fun hashCode(): Int =
        (density.hashCode() * 31) +
                constraints.hashCode()

    override fun toString(): String = "BoxWithConstraintsScopeImpl(" +
            "density=" +
            "$density, " +
            "constraints=" +
            "${jx2.k(constraints)}" +
            ")"
}
