package unnamed

import kotlin.math.roundToInt

/** Rounds a length in pixels (a dp size times the display density) to whole pixels. */
object DpConverter {
    fun round(value: Float): Int = value.roundToInt()
}
