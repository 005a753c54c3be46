// The account choice screen's contract as its controller uses it. Its business logic is not in
// the tree (SharedBusinessLogic), so the state has no known fields; the actions carry what the controller passes,
// the effects are the expiry dialog and a failure (shown as a notice); other effects go to the caller.
package ru.evtatia.sdk.auth.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

object SelectAccount {
    /** The screen's state; the screen shows one content whatever it holds. */
    interface State

    sealed interface Action {
        data class CreateNewAccount(
            val processId: String,
            val login: String?,
            val newAccount: Boolean,
            val userView: ProcessType,
        ) : Action

        data class SelectAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val time: OffsetDateTime?,
        ) : Action

        data object RestartProcess : Action

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    interface Effect {
        data object ShowExpireDialog : Effect

        data class ShowFailure(val failure: Failure) : Effect
    }
}
