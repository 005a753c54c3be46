// The login entry screen's store, as far as its interactor and controller use it: what the screen asks of the
// logic and the answers of the identifier request and the expiry check.
package ru.evtatia.sdk.auth.login

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.march.t

object LoginEnter {
    sealed interface Action {
        /** The typed login changed. */
        data class LoginChanged(val login: String) : Action

        /** Check, against the server time, whether the process [processId] has expired at [expireAt]. */
        data class CheckExpiration(val processId: String, val expireAt: OffsetDateTime) : Action

        /** The process has not expired: send the login in it. */
        data class Submit(val processId: String) : Action

        /** The process has expired. */
        data object Expired : Action

        /** Start the sign-in process again (after it expired). */
        data object RestartProcess : Action

        /** The server took the identifier; [newProcessId] is the sign-in's next step. */
        data class EnterIdentifierSuccess(val newProcessId: LoginProcess) : Action

        data class LoginEnterFailure(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The server refused the login: the screen shows [failure]. */
        data class ShowFailure(val failure: Failure) : Effect

        /** The process has expired: the screen asks whether to start it again. */
        data object ShowExpireDialog : Effect
    }
}

/** The login entry's view model as the fragment version's controller names it (t with the store's types). */
typealias LoginEnterViewModel = t<LoginEvent, LoginEnter.Action, LoginEnter.Effect>
