// Stand-in for the sign-in service (the service is not rebuilt): it starts each process at a first step of its own
// (a process id of its own): a sign-in at the login entry, an e-mail process at the e-mail entry, a phone change at
// the phone entry (one country: Russia, +7), a password change at the password creation, an enrollment at its terms.
// It knows no account, so it refuses every access token's account and every new display name as an
// unknown account (ErrorAccountNotFound), finds no account connected to a Sber sign-in (ErrorOauthAccountNotConnected),
// and signs nobody in. An e-mail is taken and its code asked for (no code is
// sent); a registration, a new password, a phone and the terms' acceptance are refused (it can enroll no one:
// ErrorContactTechnicalSupport). It knows no QR code's information, no accept and no decline (IllegalParametersFailure).
// Its clock is this machine's.
package ru.evtatia.sdk.auth.api.signIn

import java.util.UUID
import org.threeten.bp.OffsetDateTime
import adapters.AdapterInteractor
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsErrorResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsResponse
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessAcceptTerms
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.api.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.api.account.g
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.confirm.impl.ConfirmInteractor
import ru.evtatia.sdk.auth.finishing.success.impl.SuccessInteractor
import unnamed.ScreenInteractor

class SignInServiceStandIn : f, ServerTimeRepository, AdapterInteractor, ConfirmInteractor, EnrollmentRepository, g,
    SuccessInteractor, ScreenInteractor {
    override suspend fun a(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    override suspend fun b(authSignature: String): Result<f.Info> =
        Result.failure(IllegalParametersFailure(listOf("authSignature")))

    override suspend fun c(processId: String): Result<Unit> = Result.failure(IllegalParametersFailure(listOf("processId")))

    /** The start of the config's process, open for [PROCESS_MINUTES]: its first step by the process's type. */
    suspend fun startProcess(config: Config, forceLoad: Boolean): Result<Process> {
        val id = UUID.randomUUID().toString()
        val expireAt = getCurrentDateTime().plusMinutes(PROCESS_MINUTES)
        return Result.success(when (config.processType) {
            ProcessType.EMAIL, ProcessType.CHANGE_EMAIL -> EnrollmentProcessSetEmail(id, expireAt, null, false)
            ProcessType.CHANGE_PHONE -> EnrollmentProcessSetPhone(id, expireAt, COUNTRIES, null, false)
            ProcessType.CHANGE_PASSWORD -> EnrollmentProcessSetPassword(id, expireAt, false, false)
            ProcessType.ENROLLMENT -> EnrollmentProcessAcceptTerms(id, false)
            ProcessType.REGISTRATION -> EnrollmentProcessFailure(id, ErrorContactTechnicalSupport, false)
            ProcessType.LOGIN_SBER -> LoginProcessFailure(id, ErrorOauthAccountNotConnected(OauthServiceProvider.SBER), false)
            else -> LoginProcessEnterIdentifier(id, expireAt, false)
        })
    }

    /** The e-mail is taken and its code asked for (a code of [CODE_LENGTH] digits, which is sent nowhere). */
    override suspend fun setEmail(processId: String, email: String): Result<Process> {
        val now = getCurrentDateTime()
        return Result.success(EnrollmentProcessConfirmEmail(processId, now.plusMinutes(PROCESS_MINUTES), email, now.plusMinutes(1), CODE_LENGTH, true))
    }

    override suspend fun setPassword(processId: String, password: String): Result<Process> =
        Result.failure(FeatureFailure(ErrorContactTechnicalSupport))

    override suspend fun setPhone(processId: String, phone: String): Result<Process> =
        Result.failure(FeatureFailure(ErrorContactTechnicalSupport))

    override suspend fun acceptTerms(processId: String): Result<EnrollmentAcceptTermsResponse> =
        Result.success(EnrollmentAcceptTermsErrorResponse(ErrorContactTechnicalSupport))

    /** The account that [accessToken] signs in: none is known. */
    suspend fun getAccount(accessToken: String?): Result<UserAccount> = Result.failure(FeatureFailure(ErrorAccountNotFound))

    /** A new display name for [tag]'s account (its access token): none is known. */
    override suspend fun displayName(name: String, tag: String): Result<Any?> = Result.failure(FeatureFailure(ErrorAccountNotFound))

    override suspend fun getCurrentDateTime(): OffsetDateTime = OffsetDateTime.now()

    private companion object {
        const val PROCESS_MINUTES = 15L
        const val CODE_LENGTH = 6
        val COUNTRIES = listOf(CountryCallingCode("+7", "RU", "Russia"))
    }
}
