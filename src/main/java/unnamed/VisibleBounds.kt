package unnamed

import android.view.View

/** A rectangle on screen in pixels, as doubles (edges are not kept ordered). */
data class VisibleBounds(val left: Double, val top: Double, val right: Double, val bottom: Double) {
    fun width(): Double = right - left

    fun height(): Double = bottom - top
}

/** The view's bounds on screen, or null while it is not attached to a window. */
fun View.boundsOnScreen(): VisibleBounds? {
    if (!isAttachedToWindow) return null
    val location = IntArray(2)
    getLocationOnScreen(location)
    val left = location[0].toDouble()
    val top = location[1].toDouble()
    return VisibleBounds(left, top, left + width, top + height)
}
