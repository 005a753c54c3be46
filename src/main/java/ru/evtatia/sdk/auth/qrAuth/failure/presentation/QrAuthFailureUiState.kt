/*
 * Holds the failure screen's state. A null failure selects the canceled wording.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.api.model.Failure

sealed interface QrAuthFailureUiState {
    data class Content(
        val failure: Failure?
    ) : QrAuthFailureUiState
}
