// The screen that ends a sign-in with a failure: the failure's text and, where the failure asks the user to contact
// technical support (hasSupport), the support contacts (e-mail and phone) in a sheet.
package ru.evtatia.sdk.auth.finishing.failure

object AuthFinishingFailure {
    data class State(val hasSupport: Boolean)

    sealed interface Action {
        /** The support button: the contacts sheet. */
        data object OpenContacts : Action

        /** The screen's main button: the sign-in ends. */
        data object Confirm : Action

        data object OpenEmail : Action

        data object OpenPhone : Action
    }

    sealed interface Effect {
        data object ShowContactsDialog : Effect

        data object CallPhone : Effect

        data object SendEmail : Effect

        data object Finish : Effect
    }
}
