/*
 * Modifier element carrying a layoutId string: create builds a LayoutIdNode holding it and update
 * copies it onto an existing node. Equality and hash use only layoutId, so two elements with the
 * same id compare equal.
 */
package unnamed

internal class LayoutIdElement(
    val layoutId: String,
) : ModifierNodeElement<LayoutIdNode>() {
    override fun create(): LayoutIdNode {
        return LayoutIdNode().also {
            it.layoutId = this.layoutId
        }
    }

    /**
     * The id is overwritten without comparing it to the node's current value.
     */
    override fun update(node: LayoutIdNode) {
        node.layoutId = this.layoutId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayoutIdElement) {
            return false
        }
        val element = other
        return this.layoutId == element.layoutId
    }

    override fun hashCode(): Int {
        return this.layoutId.hashCode()
    }

    override fun toString(): String {
        return "LayoutIdElement(layoutId=${this.layoutId})"
    }
}
