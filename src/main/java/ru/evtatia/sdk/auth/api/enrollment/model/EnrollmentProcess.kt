/*
 * The enrollment steps as sealed subclasses of one base, so a when over EnrollmentProcess is
 * exhaustive. The data steps carry an expiry. The acquire-authorization and accept-terms steps
 * carry only the id and the back-stack flag, and Success hands over an access token with an
 * optional binding result.
 */
package ru.evtatia.sdk.auth.api.enrollment.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The steps of enrolling an account (signing up through a social or partner account). */
sealed class EnrollmentProcess : Process

/**
 * prefilledPhone and, below, prefilledEmail are nullable, so a reader must allow a step with
 * nothing to prefill.
 */
data class EnrollmentProcessSetPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val countryCallingCodes: List<CountryCallingCode>,
    val prefilledPhone: String?,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

data class EnrollmentProcessConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

data class EnrollmentProcessConfirmEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val email: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

/**
 * accounts is the list offered for choosing; each Account brings its own services list.
 */
data class EnrollmentProcessSuggestAccount(
    override val id: String,
    val expireAt: OffsetDateTime,
    val accounts: List<Account>,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

data class EnrollmentProcessSetPassword(
    override val id: String,
    val expireAt: OffsetDateTime,
    val isEmailSet: Boolean,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

data class EnrollmentProcessSetEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val prefilledEmail: String?,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

data class EnrollmentProcessAcquireAuthorization(override val id: String, override val addToBackStack: Boolean) :
    EnrollmentProcess()

data class EnrollmentProcessAcceptTerms(override val id: String, override val addToBackStack: Boolean) :
    EnrollmentProcess()

/**
 * bindSocialAccountResult is null when there is no binding result to pass on; the same pair of
 * fields ends LoginProcessSuccess.
 */
data class EnrollmentProcessSuccess(
    override val id: String,
    val accessToken: String,
    val bindSocialAccountResult: BindSocialAccountResult?,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()

/**
 * Failure keeps the ProcessError as it is and, like the acquire-authorization and accept-terms
 * steps, holds no expiry.
 */
data class EnrollmentProcessFailure(
    override val id: String,
    val error: ProcessError,
    override val addToBackStack: Boolean,
) : EnrollmentProcess()
