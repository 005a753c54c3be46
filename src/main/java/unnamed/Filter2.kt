package unnamed

/** A pointer change, as the selection handlers track it (its time, position and consumed state) and ItemFilter checks it. */
typealias Filter2 = androidx.compose.ui.input.pointer.PointerInputChange
