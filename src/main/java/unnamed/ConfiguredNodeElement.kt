/*
 * Describes a ConfiguredNode by its settings. create builds a fresh node and copies each field
 * into it, and update pushes the same fields into an existing node through updateNode. equals and
 * hashCode decide whether two descriptions match, which tells whether a node needs updating.
 */
package unnamed

internal class ConfiguredNodeElement(
    val expressionHolder: ExpressionHolder?,
    val behavior: pr9?,
    val orientation: m3b,
    val config: ElementConfig?,
    val target: NodeTarget,
    val enabled: Boolean,
    val reversed: Boolean,
) : NodeElementBase() {
    override fun create(): StateHolder {
        val node = ConfiguredNode()
        node.target = target
        node.orientation = orientation
        node.enabled = enabled
        node.expressionHolder = expressionHolder
        node.behavior = behavior
        node.reversed = reversed
        node.config = config
        return node
    }

    /**
     * The cast throws ClassCastException if the node passed in is not a ConfiguredNode.
     */
    override fun update(node: StateHolder) {
        (node as ConfiguredNode).updateNode(expressionHolder, behavior, orientation, config, target, reversed, enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        other as ConfiguredNodeElement

        if (target != other.target) return false
        // orientation is compared by identity, not equals; hashCode stays consistent because one
        // instance always gives one hash.
        if (orientation !== other.orientation) return false
        if (enabled != other.enabled) return false
        if (expressionHolder != other.expressionHolder) return false
        if (behavior != other.behavior) return false
        if (reversed != other.reversed) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Folds the fields with factor 31 in the order target, orientation, enabled, a fixed false,
     * expressionHolder, behavior, a bare step, reversed, config; each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        // always-false property
        result = 31 * result + false.hashCode()
        result = 31 * result + (expressionHolder?.hashCode() ?: 0)
        result = 31 * result + (behavior?.hashCode() ?: 0)
        // always-null property
        result = 31 * result
        result = 31 * result + reversed.hashCode()
        result = 31 * result + (config?.hashCode() ?: 0)
        return result
    }
}
