// The QR sign-in's information screen: the information on the process that the QR code opened, which the user
// accepts (the sign-in goes on) or denies.
package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.api.model.Failure

object QrAuthInfo {
    sealed interface State {
        /** The information is loading, or the answer is being sent. */
        data object Progress : State

        data class Content(val info: String) : State

        /** The information could not be loaded. */
        data class ErrorInfo(val failure: Failure) : State

        /** The answer could not be sent. */
        data class ErrorAccept(val failure: Failure) : State
    }

    sealed interface Action {
        data class LoadInfo(val processId: String) : Action

        data class Accept(val processId: String) : Action

        data object Deny : Action
    }

    sealed interface Effect {
        /** The sign-in was accepted. */
        data object ShowSuccess : Effect

        data class ShowFailure(val failure: Failure) : Effect

        /** The user denied the sign-in: the host sends the decline and closes. */
        data object Decline : Effect
    }
}
