// Stand-in for the two-factor (authenticator) service, which is not rebuilt: a process asks for an e-mail code; it opens a confirmation session of the
// asked type for a process (three tries, a new code after a minute, by this machine's clock), but it sends no code
// and knows none, so every entered code is refused as a wrong one (InvalidSecretFailure) until no try is left
// (NoAttemptsLeftException). A process that has no session is refused as an unknown context.
package ru.evtatia.sdk.two_fa.repository

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.domain.SessionPhoneCall
import ru.evtatia.sdk.two_fa.domain.SessionSms
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.exception.ContextFailure
import ru.evtatia.sdk.two_fa.exception.NoAttemptsLeftException
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.exception.UnknownErrorException

class AuthenticatorServiceStandIn : AuthenticatorRepository, EntryPointInteractor {
    private val attemptsLeft = HashMap<String, Int>()

    override suspend fun startAuthSession(processId: String, type: SessionType): Result<Any> {
        attemptsLeft[processId] = ATTEMPTS
        val resendFrom = OffsetDateTime.now().plusSeconds(RESEND_SECONDS)
        return when (type) {
            SessionType.EMAIL -> Result.success(SessionEmail(NO_ADDRESS, ATTEMPTS, resendFrom))
            SessionType.SMS -> Result.success(SessionSms(NO_ADDRESS, CODE_LENGTH, ATTEMPTS, resendFrom))
            SessionType.PHONE_CALL -> Result.success(SessionPhoneCall(CODE_LENGTH, ATTEMPTS, resendFrom))
            SessionType.UNKNOWN_ENUM -> Result.failure(UnknownErrorException())
        }
    }

    /** A process's confirmations: an e-mail code. */
    override suspend fun load(processId: Any?): Any? = listOf(SessionType.EMAIL)

    override suspend fun checkAuthSession(processId: String, code: String): Result<Unit> {
        val left = attemptsLeft[processId] ?: return Result.failure(ContextFailure("no session for the process"))
        if (left <= 0) return Result.failure(NoAttemptsLeftException())
        attemptsLeft[processId] = left - 1
        return Result.failure(RulesViolationFailure.InvalidSecretFailure())
    }

    companion object {
        /** The length of the codes it asks for. */
        const val CODE_LENGTH = 6
        private const val ATTEMPTS = 3
        private const val RESEND_SECONDS = 60L
        /** No address is known: the code is sent nowhere. */
        private const val NO_ADDRESS = ""
    }
}
