/*
 * Each step carries the process id and whether its screen joins the back stack. Because the class
 * is sealed, an exhaustive when over PasswordRecoveryProcess has to cover every step, so a new
 * step must be handled wherever steps are matched.
 */
package ru.evtatia.sdk.auth.api.passwordRecovery.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The steps of recovering a forgotten password. */
sealed class PasswordRecoveryProcess : Process

/**
 * expireAt is the process deadline; every step except the failure carries one.
 */
data class PasswordRecoveryProcessEnterPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

/**
 * accounts lists the accounts the user chooses among.
 */
data class PasswordRecoveryProcessChooseAccount(
    override val id: String,
    val expireAt: OffsetDateTime,
    val accounts: List<Account>,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

/**
 * nextResendFrom is the earliest time another code may be asked for.
 */
data class PasswordRecoveryProcessConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

data class PasswordRecoveryProcessConfirmEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val email: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

data class PasswordRecoveryProcessSetPassword(
    override val id: String,
    val expireAt: OffsetDateTime,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

/** The password is set; the flow goes on to sign-in, which needs the process's expiry. */
data class PasswordRecoveryProcessSuccess(
    override val id: String,
    val expireAt: OffsetDateTime,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()

/**
 * The failure step holds the error in place of an expiry.
 */
data class PasswordRecoveryProcessFailure(
    override val id: String,
    val error: ProcessError,
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()
