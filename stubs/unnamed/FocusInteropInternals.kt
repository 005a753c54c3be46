// Stand-in for Compose 1.8's focus interop of AndroidView (not in the build's Compose 1.7.5): the node, focus owner and search internals that FocusVisibilityCheck calls.
package unnamed

import android.graphics.Rect as AndroidRect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode

/** The interop view's focus group node (a modifier node). */
typealias FocusNode = DelegatableNode

/** A focus entering or leaving the interop view: its direction, and whether it is cancelled. */
interface FocusEvent {
    val direction: FocusDirection
    var canceled: Boolean
}

/** The focus owner's root focus node; the focus manager gives no public way to it, so there is none. */
val FocusController.rootNode: Any?
    get() = null

/** The node's owner view, with its focus owner. */
interface OwnerView {
    val focusOwner: FocusController
}

/** The view that a focus group node hosts; 1.7.5 gives no public way to it, so there is none. */
fun Coroutines.getInteropView(node: FocusNode): View =
    throw IllegalStateException("no interop view for $node")

/** The node's owner; 1.7.5 gives no public way to it, so there is none. */
fun LayoutHelpers.requireOwner(node: FocusNode): Any =
    throw IllegalStateException("no owner for $node")

/** The focus search below a root: the active node and its bounds (none is found here). */
object FocusSearch {
    fun findActiveNode(root: Any?): Any? = null

    fun focusBounds(node: Any): Rect? = null
}

/** Compose focus directions as the platform's View.FOCUS_* values, and the platform request. */
object FocusHelpers {
    fun directionOf(direction: FocusDirection): Int = when (direction) {
        FocusDirection.Up -> View.FOCUS_UP
        FocusDirection.Down -> View.FOCUS_DOWN
        FocusDirection.Left -> View.FOCUS_LEFT
        FocusDirection.Right -> View.FOCUS_RIGHT
        FocusDirection.Previous -> View.FOCUS_BACKWARD
        else -> View.FOCUS_FORWARD
    }

    fun requestFocus(view: View, direction: Int, bounds: AndroidRect?): Boolean = view.requestFocus(direction, bounds)
}
