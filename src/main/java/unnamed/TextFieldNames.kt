// AppHelpers' names for the foundation text field's public pieces: its value and transformations, scroll
// orientation, selection colours, and the result and callback types of its request helpers.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import fenbenor.me.core.AppError

typealias TextValue = TextFieldValue
typealias OffsetMap = androidx.compose.ui.text.input.OffsetMapping
typealias TransformedTextValue = TransformedText
typealias AnnotatedTextBuilder = AnnotatedString.Builder
typealias MaskingTransformation = androidx.compose.ui.text.input.PasswordVisualTransformation
typealias ScrollOrientation = androidx.compose.foundation.gestures.Orientation
typealias SelectionColors = androidx.compose.foundation.text.selection.TextSelectionColors
typealias BorderSpec = BorderStroke

typealias SuspendCall = suspend () -> Any?
typealias NetworkErrorCallback = () -> Unit
typealias AppErrorCallback = (AppError) -> Unit

/** TextFieldValue.copy in its compiled default-arguments form, which always clears the composition: bit 0 of
 *  mask keeps the text and bit 1 the selection; otherwise the given text, and the selection packed with its
 *  start in the high 32 bits. */
fun TextFieldValue.Companion.copyWithDefaults(value: TextFieldValue, text: AnnotatedString?, selection: Long, mask: Int): TextFieldValue =
    TextFieldValue(
        if ((mask and 1) != 0) value.annotatedString else text!!,
        if ((mask and 2) != 0) value.selection else TextRange((selection shr 32).toInt(), (selection and 0xffffffffL).toInt()),
        null,
    )

fun BorderSpec(width: Float, brush: Brush): BorderStroke = BorderStroke(width.dp, brush)

object TransformationFunctions {
    @JvmStatic fun apply(transformation: VisualTransformation, text: AnnotatedString): TransformedText = transformation.filter(text)
}

object SelectionColorLocals {
    @JvmField val local = androidx.compose.foundation.text.selection.LocalTextSelectionColors
}

typealias TextRangeValue = TextRange

/** The range packed as the runtime packs it: the start in the high 32 bits, the end in the low 32. */
val TextRange.packedValue: Long get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

/** A range as a value that the screens keep; it is the range itself. */
fun TextRangeValue(range: TextRange): TextRange = range

fun TextRange.Companion.equalsRange(first: TextRange, second: TextRange): Boolean = first == second
fun TextRange.Companion.minIndex(range: TextRange): Int = range.min
fun TextRange.Companion.maxIndex(range: TextRange): Int = range.max
fun TextRange.Companion.isCollapsed(range: TextRange): Boolean = range.collapsed
fun TextRange.Companion.minIndex(packed: Long): Int = minOf((packed shr 32).toInt(), packed.toInt())
fun TextRange.Companion.maxIndex(packed: Long): Int = maxOf((packed shr 32).toInt(), packed.toInt())
fun TextRange.Companion.isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()
