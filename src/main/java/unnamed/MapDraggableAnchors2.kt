/*
 * Maps anchor values to positions and finds the anchor nearest a position. An overload limits the
 * search to anchors at or beyond the position in one direction.
 */
package unnamed

import kotlin.math.abs

/** Draggable anchors stored as a [Map] from each value to its position. */
internal class MapDraggableAnchors2<T>(val anchors: Map<T, Float>) {
    /**
     * An unknown value gives NaN rather than null.
     */
    fun positionOf(value: T): Float = anchors[value] ?: Float.NaN
    
    fun closestAnchor(position: Float): T? = anchors.minByOrNull { (_, anchor) ->
        abs(position - anchor)
    }?.key
    
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? =
        anchors.minByOrNull { (_, anchor) ->
            val delta = if (searchUpwards) anchor - position else position - anchor
            // Anchors on the wrong side score infinity. For example, with anchors at 0 and 100,
            // position 40 searching upwards gives 100.
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors2<*>) return false
        
        return anchors == other.anchors
    }
    
    override fun hashCode(): Int {
        return 31 * anchors.hashCode()
    }
    
    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
