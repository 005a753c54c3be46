package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

/**
 * What the host gives the two-factor SMS step (its screen, SmsConfirmScreenKt, is not built): the service that starts
 * the step's session and checks its codes.
 */
class SmsConfirmMapper(private val repository: AuthenticatorRepository) {

    /** Starts the process's SMS session (the code goes to the phone): the session; a refusal throws its Failure. */
    suspend fun sendCode(processId: String): Any = repository.startAuthSession(processId, SessionType.SMS).getOrThrow()

    /**
     * Checks the entered code: null when it is accepted, else the refusal with the tries then left (a wrong code uses
     * one, as in the e-mail step).
     */
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): Pair<Failure, Int>? {
        val failure = repository.checkAuthSession(processId, code).exceptionOrNull() as Failure? ?: return null
        return failure to if (failure is RulesViolationFailure.InvalidSecretFailure) attemptsLeft - 1 else attemptsLeft
    }
}
