package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.semantics.ScrollAxisRange

/** The view's accessibility state as DispatchLambda's case 3 reads it (another version's type): its nodes, the focused and hovered ones, and their scroll ranges; nothing implements it. */
interface ViewState {
    val view: View
    val focusedNodeId: Int
    val hoveredNodeId: Int
    val focusedInfo: NodeInfo?
    val hoveredInfo: NodeInfo?
    val horizontalRanges: RangeStore
    val verticalRanges: RangeStore

    fun toVirtualId(nodeId: Int): Int

    fun currentNodes(): Nodes

    fun boundsOf(node: Node): Rect

    fun onLayoutChanged(viewBuilder: Any)

    interface Nodes {
        fun find(id: Int): Any?
    }

    interface NodeInfo {
        fun setBounds(bounds: Rect)
    }

    interface RangeStore {
        fun store(id: Int, range: ScrollAxisRange)
    }

    interface Node {
        val textNode: TextNode?
    }

    interface TextNode {
        val viewBuilder: Any?
    }
}
