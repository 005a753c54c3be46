/*
 * Modifier element that creates a PointerHoverIconNode for its icon and, on update, pushes a
 * changed icon into the existing node.
 */
package unnamed

class PointerHoverIconModifierElement(
    /**
     * The icon to be displayed
     */
    val icon: PointerIcon,
) : RedBase<PointerHoverIconNode>() {
    override fun create(): PointerHoverIconNode = PointerHoverIconNode(icon, null)

    override fun update(node: PointerHoverIconNode) {
        if (node.icon != icon) {
            node.icon = icon
            // Only an attached node refreshes the displayed icon; a detached node just keeps the
            // new value.
            if (node.isAttached) {
                node.updatePointerIcon()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerHoverIconModifierElement) return false

        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        // The hash and toString include a constant false override flag, so only the icon tells two
        // elements apart.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=false)"
    }
}
