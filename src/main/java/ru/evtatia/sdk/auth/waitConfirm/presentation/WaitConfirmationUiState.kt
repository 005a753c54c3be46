/*
 * Screen state whose only case carries the estimation time passed to the countdown timer.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface WaitConfirmationUiState {

    data class Content(val estimation: OffsetDateTime) : WaitConfirmationUiState
}
