package unnamed

/** A rectangle in screen pixels with double edges (ReferenceInvoker's visible-list clip). */
data class RectD(val left: Double, val top: Double, val right: Double, val bottom: Double) {
    fun width(): Double = right - left

    fun height(): Double = bottom - top
}
