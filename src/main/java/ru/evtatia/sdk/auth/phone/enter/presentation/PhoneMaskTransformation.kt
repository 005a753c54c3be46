package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows input phone as formatted mask string.
 *
 * @property prefix prefix of the mask
 * @property mask mask for the visible user input. Each [maskChar] in the mask is replaced by the next
 * character of the input
 * @property maskChar placeholder character used in the mask for an input character
 */
internal class PhoneMaskTransformation(
    private val prefix: String,
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {

    /**
     * Number of input characters the mask can hold, e.g. 10 for mask "(###) ###-##-##" with '#'.
     */
    private val maxLength = mask.count { it == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = if (text.length > maxLength) text.take(maxLength) else text
        // Input past maxLength is kept and appended unformatted after the masked part.
        val numbers = if (text.length > maxLength) text.takeLast(text.length - maxLength) else ""

        val annotatedString = buildAnnotatedString {
            append(prefix)
            if (trimmed.isNotEmpty()) {
                var maskIndex = 0
                var phoneNumberIndex = 0
                // Literals are written only before the next input character, so "9123" with mask
                // "(###) ###" shows "(912) 3". Input never exceeds the placeholder count, so
                // indexOf always finds one.
                while (phoneNumberIndex < trimmed.length && maskIndex < mask.length) {
                    if (mask[maskIndex] != maskChar) {
                        val nextDigitIndex = mask.indexOf(maskChar, maskIndex)
                        append(mask.substring(maskIndex, nextDigitIndex))
                        maskIndex = nextDigitIndex
                    }
                    append(trimmed[phoneNumberIndex++])
                    maskIndex++
                }
                append(numbers)
            }
        }

        return TransformedText(
            text = annotatedString,
            offsetMapping = PhoneMaskOffsetMapping(prefix.length, mask, maskChar)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneMaskTransformation) return false

        if (mask != other.mask) return false
        if (maskChar != other.maskChar) return false
        if (prefix != other.prefix) return false

        return true
    }

    /**
     * Uses only mask, which agrees with equals because equal instances share it.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
