// The sign-in's e-mail confirmation screen's contract as its controller names it: its states (c: the code being
// typed, ready to send or being checked), the user's actions under the controller's names, each the action that
// the screen's store takes (ErrorDialogModel's kinds), and the effects (a failure to show, the expiry dialog, the
// confirmation help).
package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

interface EmailConfirm {
    interface State

    @Suppress("FunctionName")
    object Action {
        data object ToEmailEntered : ErrorDialogModel()

        data object ShowHelp : ErrorDialogModel()

        data object RestartProcess : ErrorDialogModel()

        fun CodeChanged(code: String, codeLength: Int): ErrorDialogModel = e(code, codeLength)

        fun OffersChecked(isChecked: Boolean): ErrorDialogModel = ru.evtatia.sdk.auth.email.confirm.OffersChecked(isChecked)

        fun Retry(processType: ProcessType, processId: String): ErrorDialogModel = ProcessAction(processType, processId)

        fun Forgot(processType: ProcessType, processId: String): ErrorDialogModel = ProcessRequest(processType, processId)

        fun CheckExpiration(processType: ProcessType, processId: String, expireAt: OffsetDateTime): ErrorDialogModel =
            ExpiringProcessRequest(processType, processId, expireAt)

        fun SendAnalyticsForScreen(processType: ProcessType): ErrorDialogModel = ProcessTypeAction(processType)
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect

        data object ShowExpireDialog : Effect

        /** The confirmation help opens (the screen's help item). */
        data object ShowHelp : Effect
    }
}
