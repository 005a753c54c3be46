package unnamed

import androidx.compose.runtime.MutableState

/** Another version's overlay host, as ActionHandler's case 2 names it: its entries and whether it is shown; nothing implements it. */
interface OverlayHost {
    val entries: MutableList<OverlayEntry>
    val isActive: MutableState<Boolean>
}
