// Arrangement.spacedBy as the compiler-output screens build it: a fixed space between the children, and the
// group they form placed by an alignment when it is smaller than the room (Compose's own spaced arrangement
// is internal). The alignment is the screens' (size, layoutDirection) -> offset lambda, or an Alignment.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class SpacedArrangement(space: Float, private val alignment: Any?) : Arrangement.HorizontalOrVertical {
    override val spacing: Dp = space.dp

    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        if (sizes.isEmpty()) return
        val gap = spacing.roundToPx()
        val mirrored = layoutDirection == LayoutDirection.Rtl
        var position = 0
        var lastGap = 0
        for (step in sizes.indices) {
            val index = if (mirrored) sizes.size - 1 - step else step
            outPositions[index] = minOf(position, totalSize - sizes[index])
            lastGap = minOf(gap, totalSize - outPositions[index] - sizes[index])
            position = outPositions[index] + sizes[index] + lastGap
        }
        val occupied = position - lastGap
        if (occupied >= totalSize) return
        val shift = groupOffset(totalSize - occupied, layoutDirection)
        for (index in outPositions.indices) outPositions[index] += shift
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        arrange(totalSize, sizes, LayoutDirection.Ltr, outPositions)

    @Suppress("UNCHECKED_CAST")
    private fun groupOffset(room: Int, layoutDirection: LayoutDirection): Int = when (alignment) {
        is Alignment.Horizontal -> alignment.align(0, room, layoutDirection)
        is Alignment.Vertical -> alignment.align(0, room)
        is Function2<*, *, *> -> (alignment as (Int, LayoutDirection) -> Int)(room, layoutDirection)
        else -> 0
    }
}

typealias Spacing = SpacedArrangement
