@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.input.KeyboardCapitalization

// KeyboardOptions (a copy of foundation's that keeps its keyboard type and IME action as raw ints): the names it uses.

/** The options a text field hands to the platform's keyboard (Compose's). */
typealias ImeOptions = androidx.compose.ui.text.input.ImeOptions

/** A keyboard type by its raw value, as KeyboardOptions reads it (Compose's `KeyboardType` numbering: 0 unspecified, 1 text, ...). */
@JvmInline
value class KeyboardType(val value: Int) {
    override fun toString(): String = describe(value)

    companion object {
        /** The name Compose's KeyboardType gives [value] ("Text", "Email", ..., "Invalid"). */
        fun describe(value: Int): String = androidx.compose.ui.text.input.KeyboardType(value).toString()
    }
}

/** An IME action by its raw value, as KeyboardOptions reads it (Compose's `ImeAction` numbering: -1 unspecified, 1 default, ...). */
@JvmInline
value class ImeAction(val value: Int) {
    override fun toString(): String = describe(value)

    companion object {
        /** The name Compose's ImeAction gives [value] ("Default", "Done", ..., "Invalid"). */
        fun describe(value: Int): String = androidx.compose.ui.text.input.ImeAction(value).toString()
    }
}

/** The IME options from the raw values of capitalization, keyboard type and IME action (KeyboardOptions.toImeOptions), no platform options. */
fun ImeOptions(
    singleLine: Boolean,
    capitalization: Int,
    autoCorrect: Boolean,
    keyboardType: Int,
    imeAction: Int,
    hintLocales: LocaleList,
): ImeOptions = ImeOptions(
    singleLine,
    KeyboardCapitalization(capitalization),
    autoCorrect,
    androidx.compose.ui.text.input.KeyboardType(keyboardType),
    androidx.compose.ui.text.input.ImeAction(imeAction),
    null,
    hintLocales,
)
