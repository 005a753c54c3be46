/*
 * Submits a login identifier through the repository, retrying while the server answers with a
 * processing-request error, and maps the outcome to a LoginEnter action. Expiration is judged
 * against the current time from ServerTimeRepository rather than the device clock.
 */
package ru.evtatia.sdk.auth.login.impl

import kotlinx.coroutines.delay
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.login.LoginEnter

class LoginEnterInteractorImpl(
    private val loginRepository: LoginRepository,
    private val serverTimeRepository: ServerTimeRepository
) : LoginEnterInteractor {

    override suspend fun enterIdentifier(
        value: String,
        processId: String
    ): LoginEnter.Action {
        // At most five calls are made: attempts 1 to 4 may wait and retry, and attempt 5 always
        // returns whatever it got.
        val maxAttemptsCount = 5
        var attempt = 1
        while (attempt < maxAttemptsCount+1) {
            val result = loginRepository.enterIdentifier(
                processId = processId,
                request = LoginEnterIdentifierRequest(login = value)
            )
            val errorProcessingRequest =
                (result.getOrNull() as? LoginEnterIdentifierErrorResponse)?.error as? ErrorProcessingRequest
            // Retry only when the call succeeded with an error response whose error is
            // ErrorProcessingRequest; any other result, or the fifth attempt, falls through to
            // mapping.
            if (errorProcessingRequest != null && attempt < maxAttemptsCount) {
                // retryAfter is passed to delay as milliseconds; null means retry at once.
                delay((errorProcessingRequest.retryAfter ?: 0).toLong())
            } else {
                // An exception held by the result is cast to Failure; a success or error response
                // is mapped to its matching action.
                return when (val failure = result.exceptionOrNull()) {
                    null -> {
                        when (val currentResult = result.getOrThrow()) {
                            is LoginEnterIdentifierSuccessResponse -> {
                                LoginEnter.Action.EnterIdentifierSuccess(
                                    newProcessId = currentResult.process,
                                )
                            }

                            is LoginEnterIdentifierErrorResponse -> {
                                LoginEnter.Action.LoginEnterFailure(
                                    failure = currentResult.error.toFailure()
                                )
                            }
                        }
                    }

                    else -> LoginEnter.Action.LoginEnterFailure(failure as Failure)
                }
            }
            attempt++
        }

        return LoginEnter.Action.LoginEnterFailure(TechnicalFailure())
    }

    override suspend fun checkExpiration(
        processId: String,
        expireAt: OffsetDateTime
    ): LoginEnter.Action {
        // Submit is allowed only while expireAt is strictly after the current server time, so
        // equal times count as expired.
        return if (expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
            LoginEnter.Action.Submit(processId = processId)
        } else {
            LoginEnter.Action.Expired
        }
    }
}
