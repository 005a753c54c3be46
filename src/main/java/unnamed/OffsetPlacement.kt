package unnamed

import androidx.compose.ui.layout.Placeable

/** A layout's placement block that puts the child back by the offset it was widened by on each side: along the x
 *  axis when horizontal is 1, else along y (a negative padding of that size). */
class OffsetPlacement(private val offset: Int, private val horizontal: Int, private val placeable: Placeable) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        if (horizontal == 1) placeable.place(-offset, 0) else placeable.place(0, -offset)
    }
}
