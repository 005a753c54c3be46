/*
 * Modifier element that creates a PointerInputNode from two keys and a handler, and updates an
 * existing node in place.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(
    val key1: Any?,
    val key2: Any? = null,
    val handler: PointerInputEventHandler
) : ModifierElement<PointerInputNode>() {

    override fun create(): PointerInputNode {
        return PointerInputNode(key1, key2, handler)
    }

    /**
     * The node's handler is reset when either key changes or the new handler has a different
     * class; in every case the new handler is then stored on the node.
     */
    override fun update(node: PointerInputNode) {
        var pointerEventsChanged: Boolean = node.key1 != key1
        node.key1 = key1
        if (node.key2 != key2) {
            pointerEventsChanged = true
        }
        node.key2 = key2

        if (node.handler.javaClass != handler.javaClass || pointerEventsChanged) {
            node.resetHandler()
        }
        node.handler = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false

        if (key1 != other.key1) return false
        if (key2 != other.key2) return false
        // The handler is compared by identity, so an equal but separate handler instance makes the
        // elements unequal.
        if (handler !== other.handler) return false
        return true
    }

    override fun hashCode(): Int {
        // Null keys hash to 0, so with both keys null the result is 31*(31*0) plus the handler's
        // hash, which is just the handler's hash.
        var result = key1.hashCode()
        result = 31 * result + key2.hashCode()
        result = 31 * (31 * result) + handler.hashCode()
        return result
    }
}
