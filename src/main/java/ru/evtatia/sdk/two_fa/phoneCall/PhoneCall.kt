package ru.evtatia.sdk.two_fa.phoneCall

import ru.evtatia.sdk.two_fa.domain.SessionPhoneCall
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * The two-factor phone-call step: a call is asked for, the user enters the code it gives, and it is
 * checked; nextSessionType is the confirmation that follows (the route's next session type).
 */
object PhoneCall {

    sealed interface State {
        /** The session is starting. */
        data object Init : State

        /** The session could not be started. */
        data class InitialError(val failure: Failure) : State

        data class Content(
            val session: SessionPhoneCall,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val nextSessionType: SessionType
        ) : State

        /** The code was not accepted. */
        data class Error(
            val session: SessionPhoneCall,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val nextSessionType: SessionType,
            val failure: Failure
        ) : State

        /** The code is being checked. */
        data class Confirm(
            val session: SessionPhoneCall,
            val confirmCode: String,
            val isEnabledProgressIndicator: Boolean,
            val nextSessionType: SessionType
        ) : State
    }
}
