@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE_ERROR", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.FocusablePinnableContainerNode
import androidx.compose.foundation.FocusedBoundsObserverNode
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.text.HorizontalScrollLayoutModifier
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The Compose input names that stand for ui's and foundation's internal focus classes, reached
// with the visibility checks suppressed.

/** ui's focus state of a focus target (Active, ActiveParent, Captured, Inactive). */
typealias FocusStatus = FocusStateImpl

/** ui's focus target node (the node kind 0x400 that the focus walks look for). */
typealias FocusTarget = FocusTargetNode

/** ui's focus invalidation manager (its scheduled pass over the invalidated focus nodes). */
typealias FocusInvalidator = FocusInvalidationManager

/** ui's focus owner (its root focus node, from which the active target is found). */
typealias FocusNodeOwner = FocusOwnerImpl

/** foundation's focusable node (focus events: pinning, focused bounds, focus interactions), the decompiled copy's older form. */
typealias FocusableElementNode = FocusableNode

/** foundation's node that pins the focused item in its pinnable container while focused. */
typealias FocusPinNode = FocusablePinnableContainerNode

/** foundation's bring-into-view node of a scrollable (its queue of requests, the focused child's bounds). */
typealias ScrollIntoViewNode = ContentInViewNode

/** The scope a scrollable's own scrolls run in, dispatching through nested scroll (foundation's NestedScrollScope). */
typealias FlingScrollScope = NestedScrollScope

/** foundation's lazy layout semantics state (scroll offsets, collection info) that the lazy semantics node reads. */
typealias ScrollStateHolder = LazyLayoutSemanticState

/** material's Android ripple instance: its ripple host view, adding and finishing a press ripple, its state layer. */
typealias IndicationNode = AndroidRippleIndicationInstance

/** material's ripple node: presses handled when attached, queued before, other interactions to its state layer. */
typealias IndicationModifierNode = RippleNode

/** The traverse key under which foundation's focused-bounds observers are found from a focusable node. */
object FocusBoundsKeys {
    @JvmField
    val observer: Any = FocusedBoundsObserverNode.TraverseKey
}

/**
 * A node's pointer-input side under the name the decompiled nodes override: ui's pointer dispatch calls
 * [onPointerEvent], which hands the event on to [handleEvent] with the bounds as their packed IntSize.
 * A cancelled stream does nothing more here (the nodes reset on their own events).
 */
interface PointerEventHandler : PointerInputModifierNode {
    fun handleEvent(event: PointerEvent, pass: PointerEventPass, bounds: Long)

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        handleEvent(pointerEvent, pass, bounds.packedValue)
    }

    override fun onCancelPointerInput() {}
}

/**
 * A single-line text field's horizontal scroll (foundation's scroll layout modifier, which measures and places
 * here): the field is measured at unbounded width and shifted left by the scroller's offset, which follows the
 * cursor. Its parts are fields for the Java placement lambdas (MultiLambda names the provider [layoutProvider]).
 */
class HorizontalScrollModifier(
    @JvmField val scrollerPosition: TextFieldScrollerPosition,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: TransformedText,
    @JvmField val textLayoutResultProvider: () -> TextLayoutResultProxy?,
) : LayoutModifier by HorizontalScrollLayoutModifier(scrollerPosition, cursorOffset, transformedText, textLayoutResultProvider) {
    @JvmField
    val layoutProvider: () -> TextLayoutResultProxy? = textLayoutResultProvider
}

/**
 * The draggable node (DragNodeElement makes and updates it; foundation's own keeps these private): ui's drag
 * gesture detection of foundation's drag node, whose drags go to [currentSpec] along [currentTransform]
 * (reversed when [currentActive]), with [currentLeading] launched on start and [currentTrailing] with the
 * velocity on stop; [currentFlagged] starts the drag at once, without waiting for touch slop.
 */
class DragNode(
    canDrag: (PointerInputChange) -> Boolean,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    orientationLock: Orientation?,
) : DragGestureNode(canDrag, enabled, interactionSource, orientationLock) {
    lateinit var currentSpec: DraggableState
    var currentTransform: Orientation = orientationLock ?: Orientation.Vertical
    var currentFlagged: Boolean = false
    var currentLeading: suspend CoroutineScope.(Offset) -> Unit = {}
    var currentTrailing: suspend CoroutineScope.(Float) -> Unit = {}
    var currentActive: Boolean = false

    private fun Offset.along(): Float = (if (currentActive) this * -1f else this).let {
        if (currentTransform == Orientation.Vertical) it.y else it.x
    }

    private fun Velocity.along(): Float = (if (currentActive) this * -1f else this).let {
        if (currentTransform == Orientation.Vertical) it.y else it.x
    }

    override suspend fun drag(forEachDelta: suspend ((dragDelta: DragEvent.DragDelta) -> Unit) -> Unit) {
        currentSpec.drag(MutatePriority.UserInput) {
            forEachDelta { dragDelta -> dragBy(dragDelta.delta.along()) }
        }
    }

    override fun onDragStarted(startedPosition: Offset) {
        if (!isAttached) return
        coroutineScope.launch { currentLeading(this, startedPosition) }
    }

    override fun onDragStopped(velocity: Velocity) {
        if (!isAttached) return
        coroutineScope.launch { currentTrailing(this, velocity.along()) }
    }

    override fun startDragImmediately(): Boolean = currentFlagged
}
