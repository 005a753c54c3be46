/*
 * Value object that adds a drag range and a fullscreen-drag flag to the width and color kept by
 * SizeBase, with equals, hashCode and toString over all four.
 */
package unnamed

class FullscreenDragState(
    width: Int,
    color: Int,
    val primaryContainerDragRange: DragRange,
    val isDraggingToFullscreenAllowed: Boolean
) : SizeBase(width, color) {
    /**
     * Only another FullscreenDragState can be equal, whatever its SizeBase fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullscreenDragState) return false
        return width == other.width && color == other.color && primaryContainerDragRange == other.primaryContainerDragRange && isDraggingToFullscreenAllowed == other.isDraggingToFullscreenAllowed
    }

    /**
     * Folds the same four fields that equals compares, multiplying by 31 at each step, so equal
     * states hash alike.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + color
        result = 31 * result + primaryContainerDragRange.hashCode()
        result = 31 * result + isDraggingToFullscreenAllowed.hashCode()
        return result
    }

    override fun toString(): String {
        return "${FullscreenDragState::class.java.simpleName}{" +
                "width=$width, " +
                "color=$color, " +
                "primaryContainerDragRange=$primaryContainerDragRange, " +
                "isDraggingToFullscreenAllowed=$isDraggingToFullscreenAllowed" +
                '}'
    }
}
