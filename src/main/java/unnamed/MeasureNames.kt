// Names of `unnamed` for Compose measure and gesture parts that the decompiled files spell otherwise.
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasureResult

/**
 * What a row or column measure policy gives the shared row-column measuring (RowMeasureHelper): the main and cross
 * size of a placed child, the child constraints, where the children go along the main axis, and their placement.
 */
interface IntrinsicMeasurePolicy {
    fun mainAxisSize(placeable: MeasuredChild): Int

    fun crossAxisSize(placeable: MeasuredChild): Int

    fun populatePositions(totalSize: Int, sizes: IntArray, positions: IntArray, scope: LayoutMeasureScope)

    fun placeChildren(
        placeables: Array<MeasuredChild?>,
        scope: LayoutMeasureScope,
        alignmentLine: Int,
        positions: IntArray,
        width: Int,
        height: Int,
        crossAxisOffsets: IntArray?,
        lineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult

    fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, alternative: Boolean): Long
}

/**
 * A drag's axis: axisValue takes the packed offset's component along the orientation, normalize turns a value
 * around when the direction is reversed.
 */
class OffsetConverter(val orientation: Orientation, val reverseDirection: Boolean) {
    fun axisValue(offset: Long): Float =
        if (orientation == Orientation.Horizontal) Offset(offset).x else Offset(offset).y

    fun normalize(value: Float): Float = if (reverseDirection) -value else value
}
