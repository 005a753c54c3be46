// The node of LambdaModifierElement: Material 3's child semantics node (a clickable surface's content
// semantics), which applies its properties block to the node's semantics.
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class LambdaModifierNode : Modifier.Node(), SemanticsModifierNode {
    /** The properties block, a function of the semantics receiver. */
    var callback: Function1<*, *> = { _: Any? -> }

    @Suppress("UNCHECKED_CAST")
    override fun SemanticsPropertyReceiver.applySemantics() {
        (callback as Function1<SemanticsPropertyReceiver, Any?>).invoke(this)
    }
}
