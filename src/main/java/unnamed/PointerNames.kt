@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max

// Foundation's and ui's nodes that the decompiled elements create and update. The library's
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

// The Compose input names (pointer, gesture, focus, scroll, drag, velocity, indication) that
// the decompiled screens and library copies use, joined to ui's and foundation's public API where it has them.

/** The pass a pointer event is dispatched in (Initial, Main, Final). */
typealias PointerPass = PointerEventPass

/** The same pass as the zoom, press and nested-press handlers name it. */
typealias EventPass = PointerEventPass

/** One pointer's change in a pointer event (position, uptime, pressed, consume). */
typealias PointerChange = PointerInputChange

/** The scope of `awaitPointerEventScope` that the gesture loops run in (awaitFirstDown, viewConfiguration). */
typealias PointerScope = AwaitPointerEventScope

/** The same scope as the zoom/pan and press loops name it. */
typealias GestureScope = AwaitPointerEventScope

/** The scope's next pointer event in [pass], as the gesture loops call it (`awaitPointerEvent`). */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent =
    awaitPointerEvent(pass)

/** A pointer event as a node's pointer pass receives it. */
typealias PointerChanges = PointerEvent

/** The event's changes, as the decompiled handlers call them. */
val PointerEvent.items: List<PointerInputChange>
    get() = changes

/** Foundation's focus interaction that a focusable node emits on gaining focus. */
typealias FocusedInteraction = FocusInteraction.Focus

/** The press scope that a tap detector's onPress runs in (DelayedInvokeLambda's first argument). */
typealias RootInfoResult = PressGestureScope

/** The failing log as the decompiled coroutines reach it (LogHolder.log2.fail). */
val LogHolder.log2: LogHolder.Log2
    get() = LogHolder.Log2

/** ui's window info (whether the window has focus), which the text selection reads to show its toolbar. */
typealias FocusInfo = WindowInfo

/** foundation's insets of one side each (`getLeft(density, layoutDirection)`, `getTop(density)`, ...). */
typealias InsetsSource = WindowInsets

/**
 * Four fixed insets in pixels, as foundation's value insets hold them (the library's InsetsValues is internal):
 * equal when all four sides are.
 */
class InsetValues(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is InsetValues && left == other.left && top == other.top &&
            right == other.right && bottom == other.bottom)

    override fun hashCode(): Int = ((left * 31 + top) * 31 + right) * 31 + bottom

    override fun toString(): String = "InsetValues(left=$left, top=$top, right=$right, bottom=$bottom)"
}

/** How a scrollable brings a child into view (the scroll delta computed for the bring-into-view node). */
typealias ScrollAnimation = BringIntoViewSpec

/**
 * Foundation's `awaitFirstDown` and `waitForUpOrCancellation` in their compiled default-argument form: bit 1 of
 * [mask] takes the default `requireUnconsumed` (true; without it the call passed false), the pass is Main.
 */
object PointerAwaits {
    // The scope restricts suspension to its own members: the calls run as its lambdas, started from here.
    private val firstDown: suspend AwaitPointerEventScope.(Boolean) -> PointerInputChange =
        { requireUnconsumed -> awaitFirstDown(requireUnconsumed, PointerEventPass.Main) }

    private val upOrCancel: suspend AwaitPointerEventScope.(PointerEventPass) -> PointerInputChange? =
        { pass -> waitForUpOrCancellation(pass) }

    @Suppress("UNCHECKED_CAST")
    suspend fun awaitFirstDown(scope: AwaitPointerEventScope, mask: Int): PointerInputChange =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            (firstDown as Function3<Any?, Any?, Any?, Any?>).invoke(scope, (mask and 1) != 0, continuation)
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun waitForUp(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            (upOrCancel as Function3<Any?, Any?, Any?, Any?>).invoke(scope, pass, continuation)
        }
}

/** The same helpers as the press and zoom loops name them. */
typealias PointerDowns = PointerAwaits

/** ui's pointer-change checks, with the sizes as their packed values (IntSize, then Size). */
object PointerChecks {
    fun changedToUp(change: PointerInputChange): Boolean = change.changedToUp()

    fun changedToUpIgnoreConsumed(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()

    fun isOutOfBounds(change: PointerInputChange, size: Long, extendedTouchPadding: Long): Boolean =
        change.isOutOfBounds(
            IntSize((size shr 32).toInt(), (size and 0xffffffffL).toInt()),
            Size(Float.fromBits((extendedTouchPadding shr 32).toInt()), Float.fromBits((extendedTouchPadding and 0xffffffffL).toInt())),
        )
}

/**
 * Whether an event is a press: some change went down, and with [requireUnconsumed] none of them is consumed
 * (foundation's selection gestures' check).
 */
object PointerEventChecks {
    fun isChangedToDown(event: PointerEvent, requireUnconsumed: Boolean): Boolean {
        var down = false
        for (change in event.changes) {
            if (requireUnconsumed && change.isConsumed) return false
            if (change.changedToDownIgnoreConsumed()) down = true
        }
        return down
    }
}

/**
 * One queued mouse-wheel scroll of the scroll node (foundation's private scroll delta): [delta] a packed Offset
 * (x's float bits high, y's low), its time, and whether it is applied at once rather than animated.
 */
class VelocityState(val delta: Long, val timeMillis: Long, val applyImmediately: Boolean) {
    /** Both deltas added, the later time, applied at once if either was. */
    fun combine(other: VelocityState): VelocityState {
        val x = Float.fromBits((delta shr 32).toInt()) + Float.fromBits((other.delta shr 32).toInt())
        val y = Float.fromBits((delta and 0xffffffffL).toInt()) + Float.fromBits((other.delta and 0xffffffffL).toInt())
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        return VelocityState(packed, max(timeMillis, other.timeMillis), applyImmediately || other.applyImmediately)
    }
}

/**
 * The surface's remembered ripple with all its defaults (bounded, unspecified radius and colour): material's
 * ripple factory, which needs no remembering; [changed] and [defaults] are the compiled call's flags.
 */
object IndicationFactory {
    @Suppress("UNUSED_PARAMETER")
    fun remember(changed: Int, composer: Any?, defaults: Int): Indication = ripple()
}

/** The anchored-draggable drag scope's `dragTo` with its default velocity, as the slider's snap calls it. */
object DragPositionScope {
    fun moveTo(scope: AnchoredDragScope, offset: Float) {
        scope.dragTo(offset)
    }
}
