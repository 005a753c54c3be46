package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

/** A sheet's drag state as SwitchDispatchFunction's case 19 reads it: the check that a move to a value is allowed. */
class SheetDragState(@JvmField val confirmValueChange: (SheetValue) -> Boolean)

/** The sheet's drag state (Material 3 keeps it internal; SheetStateAccess reads its check). */
val SheetState.dragState: SheetDragState
    get() = SheetDragState(SheetStateAccess.confirmValueChange(this))
