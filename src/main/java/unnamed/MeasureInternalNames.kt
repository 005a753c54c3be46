/*
 * Runs a row or column measure policy through Compose foundation's shared row-column measuring.
 * RowMeasureHelper wraps the IntrinsicMeasurePolicy in PolicyAdapter, which implements
 * foundation's RowColumnMeasurePolicy by handing each callback straight to the policy. It then
 * calls foundation's measure with the arguments unchanged. Foundation drives the rest: it asks for
 * child sizes and constraints, fills main-axis positions and ends with placeHelper, whose
 * MeasureResult is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Names of `unnamed` for Compose measure parts that hand on to foundation's internal row-column measuring.
package unnamed

import androidx.compose.foundation.layout.RowColumnMeasurePolicy
import androidx.compose.foundation.layout.measure
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * The row's measuring: foundation's row-column measure over the children from startIndex to endIndex (weights,
 * arrangement spacing, cross axis alignment), placed through the policy.
 */
object RowMeasureHelper {
    /**
     * The list is cast without checking its elements, so an element that is not a Measurable fails
     * only when foundation reads it.
     */
    @Suppress("UNCHECKED_CAST")
    fun measureChildren(
        policy: IntrinsicMeasurePolicy,
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        arrangementSpacing: Int,
        scope: LayoutMeasureScope,
        measurables: List<*>,
        placeables: Array<MeasuredChild?>,
        startIndex: Int,
        endIndex: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int
    ): MeasureResult =
        PolicyAdapter(policy).measure(
            mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax, arrangementSpacing, scope,
            measurables as List<Measurable>, placeables, startIndex, endIndex, crossAxisOffset, currentLineIndex
        )

    /** The policy as foundation's row-column policy; its constraints keep the policy's cross axis minimum (0). */
    private class PolicyAdapter(val policy: IntrinsicMeasurePolicy) : RowColumnMeasurePolicy {
        // These are extension members, so foundation calls them with a Placeable receiver; the
        // adapter passes that receiver to the policy as its argument.
        override fun Placeable.mainAxisSize(): Int = policy.mainAxisSize(this)

        override fun Placeable.crossAxisSize(): Int = policy.crossAxisSize(this)

        override fun populateMainAxisPositions(
            mainAxisLayoutSize: Int,
            childrenMainAxisSize: IntArray,
            mainAxisPositions: IntArray,
            measureScope: MeasureScope
        ) = policy.populatePositions(mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions, measureScope)

        // mainAxisLayoutSize goes to the policy's width and crossAxisLayoutSize to its height, so
        // a column's policy gets them under names meant for a row.
        override fun placeHelper(
            placeables: Array<Placeable?>,
            measureScope: MeasureScope,
            beforeCrossAxisAlignmentLine: Int,
            mainAxisPositions: IntArray,
            mainAxisLayoutSize: Int,
            crossAxisLayoutSize: Int,
            crossAxisOffset: IntArray?,
            currentLineIndex: Int,
            startIndex: Int,
            endIndex: Int
        ): MeasureResult = policy.placeChildren(
            placeables, measureScope, beforeCrossAxisAlignmentLine, mainAxisPositions, mainAxisLayoutSize,
            crossAxisLayoutSize, crossAxisOffset, currentLineIndex, startIndex, endIndex
        )

        // crossAxisMin is not passed on. The policy's Long is the packed value, which the
        // Constraints constructor wraps unchanged.
        override fun createConstraints(
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            isPrioritizing: Boolean
        ): Constraints = Constraints(policy.createConstraints(mainAxisMin, mainAxisMax, crossAxisMax, isPrioritizing))
    }
}
