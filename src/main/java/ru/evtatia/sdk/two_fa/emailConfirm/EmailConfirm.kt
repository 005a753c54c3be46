package ru.evtatia.sdk.two_fa.emailConfirm

import ru.evtatia.sdk.two_fa.api.ProcessType
import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * The two-factor e-mail confirmation step: a session is started (a code goes to the e-mail), the
 * user enters the code, and it is checked.
 */
internal object EmailConfirm {

    sealed interface State {
        /** The session is starting. */
        data object Init : State

        /** The session could not be started. */
        data class InitialError(val failure: Failure) : State

        data class Content(
            val session: SessionEmail,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val enabledConfirmAction: Boolean
        ) : State

        /** The code was not accepted. */
        data class Error(
            val session: SessionEmail,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val failure: Failure
        ) : State

        /** The code is being checked. */
        data class Confirm(
            val session: SessionEmail,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean
        ) : State
    }

    sealed interface Action {
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action

        data class SessionStartSuccess(val session: SessionEmail) : Action

        data class SessionStartFail(val failure: Failure) : Action

        /** The entered code changed; enabled tells whether it is long enough to send. */
        data class UpdateCode(val confirmCode: String, val enabled: Boolean) : Action

        data object ConfirmSuccess : Action

        data class ConfirmFail(val failure: Failure, val attemptsLeft: Int) : Action

        data class TechnicalFailure(val failure: Failure) : Action

        /** The user typed: the code as it now stands. */
        data class CodeChanged(val confirmCode: String) : Action

        /** The user asked for the entered code to be checked. */
        data object ConfirmCode : Action

        /** The user asked for the session to start again after it could not be started. */
        data object Restart : Action

        /** The user asked for a new code. */
        data object Resend : Action

        /** The user asked what to do when no code comes. */
        data object HelpClick : Action
    }

    /** What the step asks of its host. */
    sealed interface Effect {
        /** The code was accepted: the process goes on. */
        data object Confirmed : Effect

        /** The confirmation help is to open. */
        data object OpenHelp : Effect
    }

    /** Hears each (state, action) pair of the step and reports what analytics needs. */
    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }
}
