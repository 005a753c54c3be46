/*
 * Immutable state for the phone-code confirmation screen, usable wherever a ScreenContent is
 * expected; toString prints every field but labels the output Content.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

data class ConfirmContent(val confirmCode: String,
                          val phone: String?,
                          val codeLength: Int,
                          val nextAvailableFrom: OffsetDateTime,
                          val isProgress: Boolean,
                          val failure: String?) : ScreenContent {

    override fun toString(): String =
        "Content(confirmCode=" + confirmCode + ", phone=" + phone + ", codeLength=" + codeLength +
            ", nextAvailableFrom=" + nextAvailableFrom + ", isProgress=" + isProgress + ", failure=" + failure + ")"
}
