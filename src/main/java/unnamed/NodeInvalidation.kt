// The modifier nodes' invalidation steps under the name they call them by: compose-ui's public invalidateSemantics
// and invalidateMeasurement (a text node's layout invalidation; a focusable node's invalidate after a focus change is its semantics').
package unnamed

import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

object NodeInvalidation {
    @JvmStatic fun invalidate(node: SemanticsModifierNode) = node.invalidateSemantics()
    @JvmStatic fun invalidateSemantics(node: SemanticsModifierNode) = node.invalidateSemantics()
    @JvmStatic fun invalidateLayout(node: LayoutModifierNode) = node.invalidateMeasurement()
}
