/*
 * Maps values to float positions and answers lookups by value, by nearest position, and by nearest
 * position in one direction.
 */
package unnamed

import kotlin.collections.CollectionsKt
import kotlin.math.abs

/**
 * Anchors backed by a map of values to their positions.
 */
internal class MapDraggableAnchors<T>(private val anchors: Map<T, Float>) {
    /**
     * A value with no anchor gives NaN.
     */
    fun positionOf(value: T): Float = anchors[value] ?: Float.NaN

    /**
     * An empty map gives null. For example, with A=0 and B=100, position 40 returns A.
     */
    fun closestAnchorTo(position: Float): T? =
        anchors.minByOrNull { abs(position - it.value) }?.key

    fun boundaryPosition(): Float = CollectionsKt.b0(anchors.values) ?: Float.NaN

    /**
     * For example, with A=0 and B=100, position 40 toward higher returns B, because A's diff is
     * negative and scores infinity. If every anchor lies behind, all score infinity and the first
     * entry is returned, not null.
     */
    fun closestAnchorInDirection(position: Float, towardHigher: Boolean): T? {
        return anchors.minByOrNull {
            val diff = if (towardHigher) {
                it.value - position
            } else {
                position - it.value
            }
            // filter the positions in the opposite direction (with a negative diff)
            if (diff < 0) Float.POSITIVE_INFINITY else diff
        }?.key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
