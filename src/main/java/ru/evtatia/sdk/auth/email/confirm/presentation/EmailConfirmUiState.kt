/*
 * UI state for the email confirmation screen: Init carries no data, while Content holds the
 * entered code, the email, nextAvailableFrom, three flags and an optional failure message.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime

internal sealed interface EmailConfirmUiState {

    data object Init : EmailConfirmUiState

    data class Content(
        val confirmCode: String,
        val email: String,
        val nextAvailableFrom: OffsetDateTime,
        val isConfirmEnabled: Boolean,
        val isProgress: Boolean,
        val offersIsChecked: Boolean,
        val failure: String?
    ) : EmailConfirmUiState
}
