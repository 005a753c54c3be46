package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

/*
 * The text nodes whose "clear substitution" action DeferredActionTask's kinds 21 and 25 run: the
 * pending text is dropped, then measure, draw and semantics are invalidated (Compose's node API).
 */

/** A plain-text node with its pending substitution. */
abstract class FragmentState : Modifier.Node(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {
    var pendingValue: Any? = null
}

/** An annotated-text node with its pending substitution. */
abstract class ViewState2 : Modifier.Node(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {
    var pendingValue: Any? = null
}

/** Invalidates a node's measurement or drawing. */
object LayoutInvalidator {
    @JvmStatic
    fun requestLayout(node: LayoutModifierNode) = node.invalidateMeasurement()

    @JvmStatic
    fun requestDraw(node: DrawModifierNode) = node.invalidateDraw()
}
