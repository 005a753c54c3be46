/*
 * The sign-in steps as one sealed family under Process, so a when over LoginProcess is exhaustive.
 * The confirm steps carry the address or number, the code length and the resend instant.
 * EnterPassword and ChooseAccount carry the accounts involved, and Success ends the process with
 * an access token.
 */
package ru.evtatia.sdk.auth.api.login.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The steps of signing in. */
sealed class LoginProcess : Process

data class LoginProcessEnterIdentifier(
    override val id: String,
    val expireAt: OffsetDateTime,
    override val addToBackStack: Boolean,
) : LoginProcess()

data class LoginProcessConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : LoginProcess()

data class LoginProcessConfirmEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val email: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : LoginProcess()

/**
 * account is nullable, so the password step may arrive without an account to show.
 */
data class LoginProcessEnterPassword(
    override val id: String,
    val expireAt: OffsetDateTime,
    val account: Account?,
    override val addToBackStack: Boolean,
) : LoginProcess()

/**
 * accounts may hold several entries; no size is checked here, so an empty list reaches the reader
 * as it is.
 */
data class LoginProcessChooseAccount(
    override val id: String,
    val expireAt: OffsetDateTime,
    val accounts: List<Account>,
    override val addToBackStack: Boolean,
) : LoginProcess()

/** Signing in to a third-party application: its title and the scopes it asks for are shown first. */
data class LoginProcessAcquireAuthorization(
    override val id: String,
    val applicationInfo: ApplicationInfo?,
    override val addToBackStack: Boolean,
) : LoginProcess()

/**
 * This has the same fields as EnrollmentProcessSuccess; bindSocialAccountResult is null where no
 * binding result was handed back.
 */
data class LoginProcessSuccess(
    override val id: String,
    val accessToken: String,
    val bindSocialAccountResult: BindSocialAccountResult?,
    override val addToBackStack: Boolean,
) : LoginProcess()

data class LoginProcessFailure(
    override val id: String,
    val error: ProcessError,
    override val addToBackStack: Boolean,
) : LoginProcess()
