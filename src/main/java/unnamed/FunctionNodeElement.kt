/*
 * Creates a FunctionNode that holds this element's transform and, on update, swaps in a changed
 * transform and recomputes the node's value from its source. Equality and hashCode depend only on
 * the identity of transform, so action plays no part in either.
 */
package unnamed

internal class FunctionNodeElement(@JvmField val action: Function1<*, *>, @JvmField val transform: Function1<Any?, Any?>) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        val node = FunctionNode(NodeDefaults.initial)
        node.transform = transform
        return node
    }

    override fun update(node: ModifierNode) {
        val target = node as FunctionNode
        val current = target.transform
        val transform = this.transform
        if (current !== transform) {
            target.transform = transform
            val source = target.source
            // The value is recomputed only when the node already has a source, and the node is
            // invalidated only if the new result differs by equals.
            if (source != null) {
                val value = transform.invoke(source) as TransformResult
                if (value != target.value) {
                    target.value = value
                    target.invalidateValue()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is FunctionNodeElement && transform === other.transform) {
                return true
            }
            return false
        }
        return true
    }

    override fun hashCode() = transform.hashCode()
}
