/*
 * Modifier element for pointer input. create builds a PointerInputNode holding key and handler,
 * and update rewrites those same two fields on an existing node.
 */
package unnamed

/** Element that creates and updates a [PointerInputNode]. */
internal class NodeElement(
    val key: ElementKey,
    val handler: Function2<Any?, Any?, Any?>,
    val secondaryKey: Any,
) : ModifierElement() {
    override fun create(): ModifierNode {
        val node = PointerInputNode()
        node.key = key
        node.pointerInputHandler = handler
        return node
    }

    override fun update(node: ModifierNode) {
        val pointerNode = node as PointerInputNode
        pointerNode.key = key
        pointerNode.pointerInputHandler = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || NodeElement::class.java != other.javaClass) return false
        other as NodeElement
        // key is compared by identity and secondaryKey by equals. handler is not compared, so
        // elements differing only in handler are equal.
        if (key !== other.key) {
            return false
        }
        if (secondaryKey != other.secondaryKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash covers only key and secondaryKey, matching the fields that equals compares.
        val result = mixHash(key.hashCode() * 31, 31, false)
        return secondaryKey.hashCode() + result
    }
}
