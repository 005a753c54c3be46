/*
 * Builds a StateNode carrying the ElementState in a, and in b copies the state onto an existing
 * node instead of making a new one. callback never reaches a node and is left out of equals and
 * hashCode, so elements differing only in callback compare equal.
 */
package unnamed

private class StateNodeElement(val state: ElementState, val callback: (Any?) -> Unit) : kj9<StateNode>() {
    override fun a(): StateNode {
        val node = StateNode()
        node.state = state
        return node
    }

    override fun b(holder: StateNode) {
        holder.state = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateNodeElement) return false

        return state == other.state
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        // Fixed flag, always false
        result = 31 * result + false.hashCode()
        return result
    }
}
