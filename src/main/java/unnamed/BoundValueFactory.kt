/*
 * Creates a ValueNode holding the selector and rewrites it on update. Equality and hash depend
 * only on that selector.
 */
package unnamed

class BoundValueFactory(val value: ContinuationValueSelector) : RedBase() {
	override fun createNode(): NodeBase = ValueNode().also { it.value = value }
	override fun updateNode(node: NodeBase) {
		(node as ValueNode).value = value
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		val that = other as? BoundValueFactory ?: return false
		return value == that.value
	}

	override fun hashCode(): Int = value.hashCode()
}
