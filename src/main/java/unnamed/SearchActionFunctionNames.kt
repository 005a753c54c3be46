package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/* SearchActionFunction's names for library calls in their compiled form. */

/** TextFieldValue.copy(text, selection) as compiled (mask 4 keeps the composition). */
fun TextFieldValue.Companion.copyWith(value: TextFieldValue, text: String, selection: TextRange, mask: Int): TextFieldValue =
    value.copy(text = text, selection = selection)
