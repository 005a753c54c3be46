package unnamed

import androidx.compose.ui.semantics.ScrollAxisRange

/** A scrolled node's last seen scroll ranges and positions (DispatchLambda's case 3: the accessibility delegate's scroll update; another version's type); nothing implements it. */
interface DragState {
    val nodeId: Int
    val horizontalRange: ScrollAxisRange?
    val verticalRange: ScrollAxisRange?
    var lastX: Float?
    var lastY: Float?
}
