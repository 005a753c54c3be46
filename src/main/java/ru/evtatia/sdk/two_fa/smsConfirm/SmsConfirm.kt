package ru.evtatia.sdk.two_fa.smsConfirm

import ru.evtatia.sdk.two_fa.api.ProcessType
import ru.evtatia.sdk.two_fa.domain.SessionSms
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * The two-factor SMS confirmation step: a session is started (a code goes to the phone), the user
 * enters the code, and it is checked.
 */
internal object SmsConfirm {

    sealed interface State {
        /** The session is starting. */
        data object Init : State

        /** The session could not be started. */
        data class InitialError(val failure: Failure) : State

        data class Content(
            val session: SessionSms,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean
        ) : State

        /** The code was not accepted. */
        data class Error(
            val session: SessionSms,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val failure: Failure
        ) : State

        /** The code is being checked. */
        data class Confirm(
            val session: SessionSms,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean
        ) : State
    }

    sealed interface Action {
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }
}
