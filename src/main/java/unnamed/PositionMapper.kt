package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

/*
 * SwitchedAction's case 16: a position mapped to the root and rounded to whole pixels.
 */

/** Maps a layout's position into the root's coordinates. */
interface PositionMapper {
    fun toRoot(coordinates: LayoutCoordinates): Offset
}

/** Compose's rounding of an offset to whole pixels. */
object OffsetRounding {
    @JvmStatic
    fun round(offset: Offset): IntOffset = offset.round()
}

/** The rounded position as the case returns it (the decompiled boxing of the IntOffset). */
fun RoundedOffset(position: IntOffset): IntOffset = position
