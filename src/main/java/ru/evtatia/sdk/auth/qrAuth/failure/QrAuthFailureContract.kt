// The QR sign-in's failure screen's contract, as its controller names it: the screen shows the failure its route
// carries, and its one action, rescanning, ends the sign-in so that the host scans a new code.
package ru.evtatia.sdk.auth.qrAuth.failure

import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureUiState
import ru.evtatia.sdk.auth.api.model.Failure

object QrAuthFailureContract {
    /** The failure comes with the route, so the screen has one state. */
    data object State {
        fun mapToUiState(failure: Failure?) = QrAuthFailureUiState.Content(failure)
    }

    sealed interface Action {
        data object RetryScan : Action
    }

    sealed interface Effect {
        data object RetryScan : Effect
    }
}
