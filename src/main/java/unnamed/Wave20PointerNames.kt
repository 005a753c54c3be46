@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Wave 20 (issue 5): foundation's and ui's nodes that the decompiled elements create and update. The library's
// are internal or keep the fields the elements set private, so they are written here on the public node API.

/**
 * The pointer-input node of `pointerInput` (PointerInputElement, NodeElement): it runs [handler] through the
 * library's public suspending pointer-input node, which it delegates to, and starts it again on [resetHandler].
 */
class PointerInputNode(
    var key1: Any? = null,
    var key2: Any? = null,
    var handler: PointerInputEventHandler = PointerInputEventHandler { },
) : DelegatingNode() {
    /** NodeElement's key: compared by the element only. */
    var key: Any? = null

    /** NodeElement's handler, a compiled suspend lambda taking the scope and a continuation. */
    var pointerInputHandler: Function2<Any?, Any?, Any?>? = null
        set(value) {
            field = value
            if (value != null) {
                handler = PointerInputEventHandler {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> value.invoke(this, continuation) }
                }
            }
        }

    private val input = delegate(SuspendingPointerInputModifierNode { with(handler) { invoke() } })

    /** Cancels the running handler; the next pointer event starts the current one. */
    fun resetHandler() = input.resetPointerInputHandler()
}

/** `Modifier.border`'s node: draws [brush] along [shape]'s outline, [width] wide, inside the bounds. */
class BorderModifierNode(var width: Dp, var brush: Brush, var shape: Shape) : DelegatingNode() {
    val drawCacheNode: CacheDrawModifierNode = delegate(CacheDrawModifierNode {
        val stroke = if (width == Dp.Hairline) 1f else width.toPx()
        if (stroke <= 0f || size.minDimension <= 0f) {
            onDrawWithContent { drawContent() }
        } else {
            val half = minOf(stroke, size.minDimension / 2f) / 2f
            val inner = Size(size.width - 2 * half, size.height - 2 * half)
            val outline = shape.createOutline(inner, layoutDirection, this)
            onDrawWithContent {
                drawContent()
                translate(half, half) { drawOutline(outline, brush, style = Stroke(2 * half)) }
            }
        }
    })
}

/**
 * `Modifier.pointerHoverIcon`'s node: while a pointer hovers over it, the window shows [icon]; when it leaves, the
 * default icon. [touchBoundsExpansion] is a later version's argument (always null here), not used.
 */
class PointerHoverIconNode(var icon: PointerIcon, val touchBoundsExpansion: Any?) :
    Modifier.Node(), PointerInputModifierNode, CompositionLocalConsumerModifierNode {
    private var hovered = false

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass != PointerEventPass.Main) return
        when (pointerEvent.type) {
            PointerEventType.Enter -> {
                hovered = true
                updatePointerIcon()
            }
            PointerEventType.Exit -> if (hovered) {
                hovered = false
                currentValueOf(LocalPointerIconService)?.setIcon(null)
            }
        }
    }

    override fun onCancelPointerInput() {
        if (hovered) {
            hovered = false
            currentValueOf(LocalPointerIconService)?.setIcon(null)
        }
    }

    override fun onDetach() = onCancelPointerInput()

    /** Shows the current [icon] if a pointer hovers over the node. */
    fun updatePointerIcon() {
        if (hovered) currentValueOf(LocalPointerIconService)?.setIcon(icon)
    }
}

/** A drag-and-drop target node as the session's start walks them: its own target, cleared at each start. */
class DragTargetNode : Modifier.Node() {
    val isActive: Boolean get() = isAttached
    var selfReference: DragAndDropTarget? = null
}

/**
 * The clickable node's indication and action, as ThunkFunction0 refreshes them: the indication node is made from
 * [indicationFactory] on the [interactionSource], when attached unless [lazyIndication] (then at first use).
 */
open class LayoutOwner(
    val interactionSource: MutableInteractionSource,
    var indicationFactory: IndicationNodeFactory?,
    val lazyIndication: Boolean,
    val action: () -> Unit,
) : DelegatingNode(), CompositionLocalConsumerModifierNode {
    var indicationNode: DelegatableNode? = null

    override fun onAttach() {
        if (!lazyIndication) initIndicationIfNeeded()
    }

    fun removeNode(node: DelegatableNode) = undelegate(node)

    /** Makes and delegates to the indication node, once, if there is a factory. */
    fun initIndicationIfNeeded() {
        if (indicationNode == null) indicationNode = indicationFactory?.create(interactionSource)?.let { delegate(it) }
    }
}

/**
 * The node a drag dismisses, as PlayerFlowLambda reads it: whether it watches pointers outside its bounds too
 * (else focus below it is released first), and what a dismiss runs.
 */
class DismissNode(val interceptAll: Boolean, val onDismiss: () -> Unit) : Modifier.Node()
