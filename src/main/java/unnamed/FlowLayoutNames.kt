// Names that FlowLayoutOverflowState (a copy of foundation's flow-layout overflow state) calls.
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.unit.Constraints

/**
 * The overflow indicator's measurable as the flow layout's overflow state measures it (foundation's
 * setOverflowMeasurables on a horizontal flow): its main-axis size is the min intrinsic width for the
 * cross axis' max height, and its cross-axis size the min intrinsic height for that width.
 */
interface IntrinsicSizeSource : IntrinsicMeasurable {
    fun widthForHeight(height: Int): Int = minIntrinsicWidth(height)

    fun heightForWidth(width: Int): Int = minIntrinsicHeight(width)
}

/** Packed Constraints turned to the flow's orientation (foundation's OrientationIndependentConstraints). */
object FlowLayoutConstraints {
    /**
     * Horizontal keeps the constraints; Vertical swaps width and height, so that width is the main axis. Java
     * gets the packed long.
     */
    @JvmStatic
    @JvmName("orientedConstraints")
    fun orientedConstraints(constraints: Long, orientation: LayoutOrientation): Constraints {
        val c = Constraints(constraints)
        return if (orientation == LayoutOrientation.Horizontal) {
            c
        } else {
            Constraints(c.minHeight, c.maxHeight, c.minWidth, c.maxWidth)
        }
    }
}
