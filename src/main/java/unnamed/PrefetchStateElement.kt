/*
 * Attaches a PrefetchState to a Compose modifier node. create builds a node that holds the state,
 * and update reassigns the state on an existing node. Equality and hash use only prefetchState, so
 * two elements holding the same state compare equal.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package unnamed

/**
 * Modifier element that creates a [PrefetchStateNode] holding the given [prefetchState].
 */
private class PrefetchStateElement(
    val prefetchState: PrefetchState
) : ModifierNodeElement<PrefetchStateNode>() {
    override fun create(): PrefetchStateNode {
        val node = PrefetchStateNode()
        node.prefetchState = prefetchState
        return node
    }

    /**
     * The node is reused, so only the state it holds changes.
     */
    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchStateElement) return false
        if (prefetchState != other.prefetchState) return false
        return true
    }

    override fun hashCode(): Int = prefetchState.hashCode()

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
