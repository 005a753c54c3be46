package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/** Text typed on a hardware key, committed at the cursor (newCursorPosition 1 puts it after). */
typealias TypedTextCommand = CommitTextCommand

object TextRanges {
    /** The empty range 0..0, packed. */
    const val ZERO: Int = 0

    fun equal(first: TextRange, second: TextRange): Boolean = first == second
}

/** value with new text and selection; the composition is kept (mask 4 leaves it at its default). */
fun TextFieldValue.Companion.copyWith(value: TextFieldValue, text: String, selection: TextRange, mask: Int): TextFieldValue =
    value.copy(text = text, selection = selection)
