/*
 * Handles a value in one of two modes chosen by switchingTo. Mode 0 reads it as a SelectionState
 * and passes either its end points or its start points to SelectionCopier.copy, depending on flag,
 * then returns Unit. Any other mode passes the value and flag to z2.a and returns that call's
 * result.
 */
package unnamed

import ru.fp.sdk.corext.z2

class SelectionCopyHandler(private val flag: Boolean, private val switchingTo: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (switchingTo) {
            0 -> {
                // The cast throws ClassCastException when the value is not a SelectionState.
                val selection = value as SelectionState
                val range = selection.range
                if (flag) {
                    SelectionCopier.copy(selection.end, range.end)
                } else {
                    SelectionCopier.copy(selection.start, range.start)
                }
                return Unit
            }
            else ->
                // Copy of the state with only its third property replaced by the flag.
                return z2.a(value as z2, null, null, flag, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 2097147)
        }
    }
}
