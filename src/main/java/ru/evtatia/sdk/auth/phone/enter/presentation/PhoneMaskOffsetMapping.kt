package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor positions between the typed digits and PhoneMaskTransformation's text: the prefix, then the mask's literals
 * up to the last typed digit, then any digits past the mask as typed.
 */
internal class PhoneMaskOffsetMapping(
    private val prefixLength: Int,
    private val mask: String,
    private val maskChar: Char
) : OffsetMapping {
    /** Where in the mask each input character goes. */
    private val slots = mask.indices.filter { mask[it] == maskChar }

    override fun originalToTransformed(offset: Int): Int = prefixLength + when {
        offset <= 0 || slots.isEmpty() -> maxOf(offset, 0)
        offset <= slots.size -> slots[offset - 1] + 1
        else -> slots.last() + 1 + (offset - slots.size)
    }

    override fun transformedToOriginal(offset: Int): Int {
        val inMask = offset - prefixLength
        return when {
            inMask <= 0 -> 0
            slots.isEmpty() -> inMask
            inMask <= slots.last() + 1 -> slots.count { it < inMask }
            else -> slots.size + (inMask - slots.last() - 1)
        }
    }
}
