/*
 * Holds the phone-confirmation screen state as either the data-less Init object or Content.
 * Content carries the entered code, expected code length, resend time, progress flag and optional
 * failure text.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface PhoneConfirmUiState {
    data object Init : PhoneConfirmUiState

    data class Content(
        val confirmCode: String,
        val phone: String?,
        val codeLength: Int,
        val nextAvailableFrom: OffsetDateTime,
        val isProgress: Boolean,
        val failure: String? = null,
    ) : PhoneConfirmUiState
}
