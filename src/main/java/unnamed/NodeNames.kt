package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt

// The node names: the decompiled modifier elements' nodes under their own names,
// the library's private layout nodes written on the public API with the fields the elements set (padding, aspect
// ratio, offset, layout id; the border and hover-icon nodes are internal: NodeInternalNames.kt); and jsoup's
// node visitor under the face MultiTypeHolder2's printer gives it.

/**
 * Foundation's padding node: the child is measured with the four paddings (in dp) taken off the constraints and
 * placed inside them; with rtlAware the start padding goes on the right in a right-to-left layout.
 */
class PaddingNode : Modifier.Node(), LayoutModifierNode {
    var start = 0f
    var top = 0f
    var end = 0f
    var bottom = 0f
    var rtlAware = true

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val horizontal = start.dp.roundToPx() + end.dp.roundToPx()
        val vertical = top.dp.roundToPx() + bottom.dp.roundToPx()
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)
        return layout(width, height) {
            if (rtlAware) {
                placeable.placeRelative(start.dp.roundToPx(), top.dp.roundToPx())
            } else {
                placeable.place(start.dp.roundToPx(), top.dp.roundToPx())
            }
        }
    }
}

/**
 * Foundation's aspect-ratio node: the child gets the largest size of width / height = aspectRatio that the
 * constraints allow (the full width if that fits, else the full height); unbounded constraints leave it as is.
 */
class AspectRatioNode : StateHolder(), LayoutModifierNode {
    var aspectRatio = 1f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        var fixed: Constraints? = null
        if (constraints.hasBoundedWidth) {
            val height = (constraints.maxWidth / aspectRatio).roundToInt()
            if (height in constraints.minHeight..constraints.maxHeight) fixed = Constraints.fixed(constraints.maxWidth, height)
        }
        if (fixed == null && constraints.hasBoundedHeight) {
            val width = (constraints.maxHeight * aspectRatio).roundToInt()
            if (width in constraints.minWidth..constraints.maxWidth) fixed = Constraints.fixed(width, constraints.maxHeight)
        }
        val placeable = measurable.measure(fixed ?: constraints)
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }
}

/** Foundation's offset node: the child keeps its size and is placed moved by the two offsets (in dp), mirrored in right-to-left. */
class ShiftNode : Modifier.Node(), LayoutModifierNode {
    var horizontal = 0f
    var vertical = 0f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(horizontal.dp.roundToPx(), vertical.dp.roundToPx())
        }
    }
}

/** Compose-ui's layout-id node: hands its id to the parent layout as the child's parent data. */
class LayoutIdNode : Modifier.Node(), ParentDataModifierNode, LayoutIdParentData {
    override var layoutId: Any = Unit

    override fun Density.modifyParentData(parentData: Any?): Any = this@LayoutIdNode
}

/** jsoup's node visitor as the printer implements it: emitNode on entering a node, closeElement on leaving it. */
interface NodeTraversal : org.jsoup.select.NodeVisitor {
    fun emitNode(node: org.jsoup.nodes.Node?, depth: Int)

    fun closeElement(node: org.jsoup.nodes.Node?, depth: Int)

    override fun head(node: org.jsoup.nodes.Node, depth: Int) = emitNode(node, depth)

    override fun tail(node: org.jsoup.nodes.Node, depth: Int) = closeElement(node, depth)
}

// The element names: the faces that the decompiled modifier nodes and elements
// extend, written with the members they override (the library's own are sealed, internal, or absent at 1.7.5).

/** The element base that ConfiguredNodeElement extends: Compose's element over the tree's modifier node. */
typealias NodeElementBase = ModifierNodeElement<StateHolder>

/** Compose-ui's vector node (sealed in the library): a piece of a vector image that draws itself into the scope. */
abstract class DrawNode {
    abstract fun draw(scope: PainterHelper)
}

/**
 * Foundation's insets-consuming node as ConsumedInsetsProvider implements it: entered and left with its place in the
 * tree, found by the other providers under its key.
 */
interface InsetsNode {
    fun onEnter()

    fun onExit()

    fun getKey(): Any
}

/** A node that widens its touch bounds by a padding packed with [PaddingPacker] (foundation 1.8's face). */
interface PaddingProvider {
    fun computePadding(): Long
}

/** Packs four paddings in pixels (start, top, end, bottom) into one Long, 16 bits each, start highest. */
object PaddingPacker {
    @JvmStatic
    fun pack(start: Int, top: Int, end: Int, bottom: Int): Long =
        ((start.toLong() and 0xFFFF) shl 48) or ((top.toLong() and 0xFFFF) shl 32) or
            ((end.toLong() and 0xFFFF) shl 16) or (bottom.toLong() and 0xFFFF)
}

/** The packed padding of no expansion: all four sides 0. */
object PackedPadding {
    const val NONE: Long = 0L
}
