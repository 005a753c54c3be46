/*
 * Handles a focus event for a node that hosts an Android interop view when branch is 0: if the
 * view is neither focused nor holding focus inside it, the view is asked to take focus in the
 * event's direction, given the bounds of the currently focused node, and the event is cancelled
 * when that request fails. Any other branch only looks the view up.
 */
package unnamed

import android.graphics.Rect
import kotlin.jvm.internal.Lambda

class FocusVisibilityCheck(
    @JvmField val node: FocusNode,
    @JvmField val branch: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any = when (branch) {
        0 -> {
            val event = p0 as FocusEvent
            val android = Coroutines.getInteropView(node)
            if (!android.isFocused && !android.hasFocus()) {
                val focusOwner = (LayoutHelpers.requireOwner(node) as OwnerView).focusOwner
                val view = UiHelpers.requireAttachedView(node)
                val direction = FocusHelpers.directionOf(event.direction)
                // Both on-screen origins shift the bounds from the root view's coordinates into
                // the interop view's: x becomes x + root - view, so a left of 10 with the root at
                // 0 and the view at 100 becomes -90.
                val rootLocation = IntArray(2)
                view.getLocationOnScreen(rootLocation)
                val androidLocation = IntArray(2)
                android.getLocationOnScreen(androidLocation)
                val activeNode = FocusSearch.findActiveNode((focusOwner as FocusController).rootNode)
                // With no active node, the focus request gets null bounds.
                val o = if (activeNode != null) FocusSearch.focusBounds(activeNode) else null
                // Bounds of the focused node, moved into the coordinates of the interop view.
                val bounds = if (o != null) {
                    Rect(
                        o.left.toInt() + rootLocation[0] - androidLocation[0],
                        o.top.toInt() + rootLocation[1] - androidLocation[1],
                        o.right.toInt() + rootLocation[0] - androidLocation[0],
                        o.bottom.toInt() + rootLocation[1] - androidLocation[1],
                    )
                } else {
                    null
                }
                if (!FocusHelpers.requestFocus(android, direction, bounds)) {
                    event.canceled = true
                }
            }
            Unit
        }
        else -> {
            Coroutines.getInteropView(node)
            Unit
        }
    }
}
