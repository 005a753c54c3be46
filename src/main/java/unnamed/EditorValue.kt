package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** A text field's value (text, selection and composition): Compose's TextFieldValue. */
typealias EditorValue = TextFieldValue

/** The value's composing range (null when nothing is being composed). */
val TextFieldValue.marker: TextRange? get() = composition

/** TextRange's equality in its packed form (the compiler's equals of the value class; `range` is the packed selection). */
object RangeComparison {
    @JvmStatic
    fun equalRanges(first: Long, second: Long): Boolean = first == second
}
