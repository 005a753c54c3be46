// Names that reach Compose UI's internal node walks (visibility checks suppressed).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.visitAncestors
import androidx.compose.ui.node.visitSubtreeIf

/**
 * The tree walks of the insets-consuming nodes (ConsumedInsetsProvider): the nodes met are the [InsetsNode]s under
 * the same key, as foundation's traversable nodes find each other by their traverse key. Mask 1 is every node's kind.
 */
object TreeVisitor {
    /** Offers the ancestors under [key] to [action], nearest first, until it answers false. */
    @JvmStatic
    fun visitAncestors(node: Modifier.Node, key: Any, action: (InsetsNode) -> Boolean) {
        var going = true
        node.visitAncestors(1, false) { ancestor ->
            if (going && ancestor is InsetsNode && ancestor.getKey() == key) going = action(ancestor)
        }
    }

    /**
     * Offers the descendants under [key] to [action]; where it answers false, the walk does not enter that node's
     * subtree (the node passes the insets on to its own descendants) and goes on with the rest.
     */
    @JvmStatic
    fun visitSubtreeByKey(node: Modifier.Node, key: Any, action: (InsetsNode) -> Boolean) {
        node.visitSubtreeIf(1) { descendant ->
            if (descendant !== node && descendant is InsetsNode && descendant.getKey() == key) action(descendant) else true
        }
    }
}
