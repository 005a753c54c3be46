// The password change's last screen's store: what the screen asks of it (its state is PasswordFinishEvent).
package ru.evtatia.sdk.auth.password.finish

import ru.evtatia.sdk.auth.api.ProcessType

object PasswordFinish {
    sealed interface Action {
        /** The user goes on to sign in. */
        data object Login : Action

        /** The screen was shown, in the flow of [processType]. */
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }
}
