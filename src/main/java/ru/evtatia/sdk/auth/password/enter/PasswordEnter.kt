// The password entry screen's contract as its controller names it: its store's states (PasswordEnterEvent's), the
// user's actions (Action's, with the recovery, the restart after expiry and the screen's analytics) and the one-off
// effects (Effect's, with the expiry dialog and the e-mail to support).
package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.ProcessType

object PasswordEnter {
    sealed interface State

    sealed interface Action {
        /** The user asks to recover the password. */
        data object PasswordRecovery : Action

        /** Start the process again (after it expired). */
        data object RestartProcess : Action

        /** The screen was shown, in the flow of [processType]. */
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    sealed interface Effect {
        /** The process has expired: the screen asks whether to start it again. */
        data object ShowExpireDialog : Effect

        /** The screen opens an e-mail to support. */
        data object SendEmail : Effect
    }
}
