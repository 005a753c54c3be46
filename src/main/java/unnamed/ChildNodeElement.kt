/*
 * Node element that builds a ChildNode and, on update, points it at the given owner and a local
 * manager. When the node is attached, update re-registers it with that manager and recomputes the
 * manager's current value; two elements are equal when owner and slot match.
 */
package unnamed

private class ChildNodeElement(val owner: NodeOwner, val slot: LocalManager?) : NodeElement<ChildNode>() {
    override fun create() = ChildNode(owner, slot)
    override fun update(node: ChildNode) {
        node.owner = owner
        // Unlinks this node from its current manager first, so a manager that is about to be
        // replaced no longer refers to it.
        node.modifierLocalManager.attachedNode.let {
            if (it === node) node.modifierLocalManager.attachedNode = null
        }
        // A null slot gives the node a fresh manager, the same manager is kept as is, and any
        // other slot is adopted.
        when (slot) {
            null -> node.modifierLocalManager = LocalManager()
            node.modifierLocalManager -> {}
            else -> node.modifierLocalManager = slot
        }
        if (node.isAttached) {
            node.modifierLocalManager.attachedNode = node
            // The cached value is cleared before computeValue runs, so the new current value is
            // not taken from a previous manager's cache.
            node.modifierLocalManager.cachedValue = null
            node.modifierLocalProviders = null
            node.modifierLocalManager.valueProvider = NodeCallback(node, 26)
            node.modifierLocalManager.currentValue = node.computeValue()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is ChildNodeElement) {
            if (other.owner != owner) {
                return false
            }
            if (other.slot != slot) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Uses the same two fields as equals, with a null slot counting as 0.
     */
    override fun hashCode(): Int = 31 * owner.hashCode() + (slot?.hashCode() ?: 0)
}
