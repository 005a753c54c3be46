/*
 * Turns repository results for the email confirmation step into screen actions: starting an email
 * session, checking the entered code's length, and submitting the code. Repository failures are
 * cast to Failure and sorted into confirm failures, which carry an attempt count, or technical
 * failures.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

internal class EmailConfirmInteractorImpl(
    private val repository: AuthenticatorRepository
) : EmailConfirmInteractor {

    /**
     * Requests the EMAIL session type, and casts the success value to SessionEmail to match.
     */
    override suspend fun startAuthSession(processId: String): EmailConfirm.Action =
        repository.startAuthSession(processId = processId, type = SessionType.EMAIL).fold(
            onSuccess = {
                EmailConfirm.Action.SessionStartSuccess(session = it as SessionEmail)
            },
            onFailure = {
                EmailConfirm.Action.SessionStartFail(failure = it as Failure)
            }
        )

    /**
     * Enabled once the code reaches the required length; with a required length of 6, a
     * 5-character code gives false and a 6-character code gives true.
     */
    override suspend fun validateCode(confirmCode: String, validCodeLenght: Int): EmailConfirm.Action =
        EmailConfirm.Action.UpdateCode(
            confirmCode = confirmCode,
            enabled =  confirmCode.length >= validCodeLenght
        )

    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): EmailConfirm.Action =
        repository.checkAuthSession(processId = processId, code = code).fold(
            onSuccess = {
                EmailConfirm.Action.ConfirmSuccess
            },
            onFailure = {
                when (val failure = it as Failure) {
                    is RulesViolationFailure.InvalidSecretFailure -> EmailConfirm.Action.ConfirmFail(
                        failure = failure,
                        attemptsLeft = attemptsLeft - 1
                    )
                    is RulesViolationFailure -> {
                        // Other rule violations keep the attempt count. Only an invalid secret
                        // uses up an attempt, so 3 left becomes 2.
                        EmailConfirm.Action.ConfirmFail(
                            failure = failure,
                            attemptsLeft = attemptsLeft
                        )
                    }
                    else -> {
                        // Any failure that is not a RulesViolationFailure is reported as
                        // technical, without an attempt count.
                        EmailConfirm.Action.TechnicalFailure(failure)
                    }
                }
            }
        )
}
