// The sign-in's confirmation help screen's contract as its controller reads it: its one state (ResultMapper starts it
// with ConfirmationHelpState), the user's one action and the one effect: the support page is to be shown.
package ru.evtatia.sdk.auth.confirmationHelp

interface ConfirmationHelp {
    interface State

    sealed interface Action {
        data object ShowSupport : Action
    }

    sealed interface Effect {
        data object ShowSupport : Effect
    }
}
