// A modifier node's observed reads under the name it calls them by: compose-ui's public observeReads (the block runs
// again, through the node's onObservedReadsChanged, when a state it read changes).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads

object NodeReads {
    @JvmStatic fun <T> observeReads(node: T, block: () -> Unit) where T : Modifier.Node, T : ObserverModifierNode =
        node.observeReads(block)
}
