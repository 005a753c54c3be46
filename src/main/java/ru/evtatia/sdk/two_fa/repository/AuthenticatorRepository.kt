package ru.evtatia.sdk.two_fa.repository

import ru.evtatia.sdk.two_fa.domain.SessionType

/**
 * The two-factor server's sessions. A failed call's Result holds a
 * [ru.evtatia.sdk.two_fa.exception.Failure].
 */
interface AuthenticatorRepository {

    /** Starts a confirmation session of the given type; succeeds with the session (SessionEmail for EMAIL). */
    suspend fun startAuthSession(processId: String, type: SessionType): Result<Any>

    /** Checks the entered code against the process's active session. */
    suspend fun checkAuthSession(processId: String, code: String): Result<Unit>
}
