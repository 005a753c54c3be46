/*
 * Node spec that creates or updates a NodeState with its flow key and marks it initialized;
 * equality and hashing depend only on key.
 */
package unnamed

class NodeSpec(val key: FlowHolder) : RedBase<StateHolder>() {
	override fun create(): StateHolder = NodeState().also { it.flow = key; it.initialized = true }
	override fun update(node: StateHolder) { (node as NodeState).flow = key; node.initialized = true }
	override fun equals(other: Any?): Boolean = other is NodeSpec && key == other.key
    override fun hashCode(): Int { val result = HashCodes.combine(key.hashCode() * 31, 31, false); return true.hashCode() + result }
}
