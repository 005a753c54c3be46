// The alignments that the screens hand SpacedArrangement, as (free room, layoutDirection) -> offset of the spaced
// group: SpacingAlignment keeps it at the start (top), AlignmentAction and AlignmentLambda place it by the given
// horizontal alignment (the int is the compiler's lambda tag and changes nothing).
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class SpacingAlignment : (Int, LayoutDirection) -> Int {
    override fun invoke(room: Int, layoutDirection: LayoutDirection): Int = 0
}

open class AlignmentAction(private val alignment: Alignment.Horizontal, tag: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(room: Int, layoutDirection: LayoutDirection): Int = alignment.align(0, room, layoutDirection)
}

class AlignmentLambda(alignment: Alignment.Horizontal, tag: Int) : AlignmentAction(alignment, tag)
