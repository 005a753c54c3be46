// The phone confirmation screen's contract as its controller (PhoneConfirmController in PhoneConfirmControllerKt.kt)
// names it: the store's states (w's: the code being typed or checked), the user's actions and the one-off effects.
package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

object PhoneConfirm {
    sealed interface State

    sealed interface Action {
        /** Send the code again for the process. */
        data class Retry(val processType: ProcessType, val processId: String) : Action

        /** The typed code, with the length it must have and the process it confirms. */
        data class CodeChanged(
            val code: String,
            val codeLength: Int,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action

        /** The user asks for the confirmation help. */
        data object ShowHelp : Action

        /** The user has forgotten the phone's access: recover the process. */
        data class Forgot(val processType: ProcessType, val processId: String) : Action

        /** Start the process again (after it expired). */
        data object RestartProcess : Action

        /** The screen was shown, in the flow of [processType]. */
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    sealed interface Effect {
        /** A request failed: the screen shows it. */
        data class ShowFailure(val failure: Failure) : Effect

        /** The process has expired: the screen asks whether to start it again. */
        data object ShowExpireDialog : Effect
    }
}
