// The password change's last screen's store: its states (State, which PasswordFinishEvent's done and sign-in states
// are), what the screen asks of it, and its one-off effects, which the screen hands on to its host.
package ru.evtatia.sdk.auth.password.finish

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState
import unnamed.passwordFinishErrorState

object PasswordFinish {
    sealed interface State {
        /** The done message for the done state, nothing while it goes on to sign in. */
        fun mapToUiState(): PasswordFinishUiState = passwordFinishErrorState(this)
    }

    sealed interface Action {
        /** The user goes on to sign in. */
        data object Login : Action

        /** The screen was shown, in the flow of [processType]. */
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    /** The store's one-off effects; the screen hands each to its host. */
    sealed interface Effect
}
