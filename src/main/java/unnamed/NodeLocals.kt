// A modifier node's read of a composition local under the name it calls it by: compose-ui's public currentValueOf.
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

object NodeLocals {
    @JvmStatic fun <T> current(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T =
        node.currentValueOf(local)

    @JvmStatic fun <T> read(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T =
        node.currentValueOf(local)
}
