package unnamed

import kotlin.math.roundToInt

/** Rounds a length in pixels (a dp size times the display density) to whole pixels. */
object DpConverter {
    fun round(value: Float): Int = value.roundToInt()

    /** The max height of packed Constraints (FlowLayoutOverflowState reads it from the oriented constraints). */
    @JvmStatic
    fun maxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight
}
