// The alignments and arrangements the screens name, from androidx.compose.ui.Alignment and
// androidx.compose.foundation.layout.Arrangement. Where a name does not say which, the value follows its use
// (a Box's content alignment, a Column's horizontal one, a Row's vertical one).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * The field names do not decide the values: `horizontal` is Start, `content` is CenterHorizontally
 * and `close` is End. A screen picks a value through the name it reads, so changing one field
 * moves only the screens that read that name.
 */
object Alignments {
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val columnStart: Alignment.Horizontal = Alignment.Start
    @JvmField val startAlignment: Alignment.Horizontal = Alignment.Start
    @JvmField val horizontal: Alignment.Horizontal = Alignment.Start
    @JvmField val end: Alignment.Horizontal = Alignment.End
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val horizontalCenter: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val content: Alignment.Horizontal = Alignment.CenterHorizontally
    /**
     * These are vertical alignments, for a Row's children: Top, CenterVertically and Bottom, each
     * under several names.
     */
    @JvmField val TOP: Alignment.Vertical = Alignment.Top
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val rowTop: Alignment.Vertical = Alignment.Top
    @JvmField val rowTopAlignment: Alignment.Vertical = Alignment.Top
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val rowCenterVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val rowItemsAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val verticalCenter: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val verticalBottom: Alignment.Vertical = Alignment.Bottom
    /**
     * These are two-dimensional alignments, for a Box's content. TopStart also serves as
     * `defaultAlignment`.
     */
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val boxTopStart: Alignment = Alignment.TopStart
    @JvmField val defaultAlignment: Alignment = Alignment.TopStart
    @JvmField val topCenter: Alignment = Alignment.TopCenter
    /**
     * `close` is typed Alignment.Horizontal, unlike the two-dimensional fields around it. It
     * therefore fits only where a Column's horizontal alignment is expected, not a Box's content
     * alignment.
     */
    @JvmField val close: Alignment.Horizontal = Alignment.End
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val CONTENT_ALIGNMENT: Alignment = Alignment.Center
    @JvmField val boxCenter: Alignment = Alignment.Center
    @JvmField val centerAlignment: Alignment = Alignment.Center
    @JvmField val BOX_ALIGNMENT: Alignment = Alignment.Center
    @JvmField val boxContentAlignment: Alignment = Alignment.Center
    @JvmField val iconAlignment: Alignment = Alignment.Center
    @JvmField val overlayAlignment: Alignment = Alignment.Center
    @JvmField val textAlignment: Alignment = Alignment.Center
}

/**
 * The Vertical fields fit a Column and the Horizontal fields fit a Row. Center and SpaceBetween
 * are HorizontalOrVertical, so they fit either.
 */
object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val verticalTop: Arrangement.Vertical = Arrangement.Top
    @JvmField val column: Arrangement.Vertical = Arrangement.Top
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
    @JvmField val vertical: Arrangement.Vertical = Arrangement.Top
    @JvmField val bottomAligned: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val horizontalStart: Arrangement.Horizontal = Arrangement.Start
    @JvmField val startAligned: Arrangement.Horizontal = Arrangement.Start
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val centered: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val spaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val spaced: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    /** Places the sizes one after another from 0 (Arrangement's top/left placing), last first when reversed. */
    @JvmStatic fun place(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        // `current` is the running offset, so each item starts where the one before it ended. The
        // positions depend only on `sizes`, not on `totalSize`.
        var current = 0
        // When reversed, the indices are walked from last to first, so the last item gets position
        // 0. For example, sizes [10, 20, 30] give [0, 10, 30], and reversed they give [50, 30, 0].
        val indices = if (reverseInput) sizes.indices.reversed() else sizes.indices
        for (index in indices) {
            // Each position is written at its item's own index, so even in reversed order
            // `outPositions[i]` belongs to `sizes[i]`. `outPositions` must be at least as long as
            // `sizes`.
            outPositions[index] = current
            current += sizes[index]
        }
    }
}
