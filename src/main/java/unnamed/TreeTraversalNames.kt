@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose UI's modifier-node tree under the names TreeTraversal's copy of its traversable-node walks gives them:
// the keyed traversable node, the delegating node, a node's layout node and chain, and the walk's stack helpers.
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode

typealias KeyedTraversalNode = TraversableNode

typealias DelegatingModifierNode = DelegatingNode

typealias DelegatableElement = DelegatableNode

typealias TraversalAction = TraversableNode.Companion.TraverseDescendantsAction

internal typealias LayoutTreeNode = androidx.compose.ui.node.LayoutNode

/** The node's traversal key. */
fun TraversableNode.traversalKey(): Any = traverseKey

/** The layout node's chain of modifier nodes. */
internal val LayoutTreeNode.nodeChain: NodeChain get() = nodes

/** The layout node's parent, null at the root. */
internal fun LayoutTreeNode.parentLayoutNode(): LayoutTreeNode? = parent

object InternalErrors {
    /** Throws IllegalStateException with [message]. */
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

internal object NodeTreeUtils {
    /** The layout node that holds [node]. */
    @JvmStatic fun requireLayoutNode(node: DelegatableNode): LayoutTreeNode = node.requireLayoutNode()

    /** Takes the last node off [stack], or null when there is no stack or it is empty. */
    @JvmStatic fun pop(stack: MutableVector<Any?>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1) as Modifier.Node?

    /** Pushes the head of each child layout node's chain of [node]'s layout node, last child first. */
    @JvmStatic fun addChildren(stack: MutableVector<Any?>, node: Modifier.Node) {
        val children = node.requireLayoutNode()._children
        for (i in children.size - 1 downTo 0) stack.add(children[i].nodes.head)
    }
}
