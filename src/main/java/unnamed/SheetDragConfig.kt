/*
 * Describes a sheet's drag behaviour on top of the width and color inherited from StrokeSpec.
 * equals, hashCode and toString all cover the same four values: width, color, the drag range and
 * the fullscreen flag.
 */
package unnamed

class SheetDragConfig(
    width: Int,
    color: Int,
    val primaryContainerDragRange: DragRange,
    val draggingToFullscreenAllowed: Boolean,
) : StrokeSpec(width, color) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SheetDragConfig) {
            return false
        }
        val config = other
        return this.width == config.width &&
            this.color == config.color &&
            this.primaryContainerDragRange == config.primaryContainerDragRange &&
            this.draggingToFullscreenAllowed == config.draggingToFullscreenAllowed
    }

    /**
     * Values are combined with a multiplier of 31 in the order width, color, range, flag; for
     * example, width 2 and color 5 give 2*31+5 = 67 before the range is folded in.
     */
    override fun hashCode(): Int {
        return ((this.width * 31 + this.color) * 31 +
            this.primaryContainerDragRange.hashCode()) * 31 +
            this.draggingToFullscreenAllowed.hashCode()
    }

    override fun toString(): String {
        // The flag is printed under the label isDraggingToFullscreenAllowed, not under its
        // property name.
        val sb = StringBuilder("${SheetDragConfig::class.java.simpleName}{width=${this.width}, color=${this.color}, primaryContainerDragRange=${this.primaryContainerDragRange}, isDraggingToFullscreenAllowed=${this.draggingToFullscreenAllowed}")
        sb.append('}')
        return sb.toString()
    }
}
