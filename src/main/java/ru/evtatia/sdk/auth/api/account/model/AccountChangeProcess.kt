/*
 * Three sealed families of Process steps, one each for changing the email, the phone and the
 * password, so a when over one family can be exhaustive without an else branch. Every step keeps
 * the process id and the back-stack flag that Process asks for. The confirm steps add the address
 * or number the code went to, the code's length and two instants. Each family ends in a Success or
 * a Failure step. The families share no parent below Process, so a step of one never matches a
 * branch written for another.
 */
package ru.evtatia.sdk.auth.api.account.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The steps of changing the signed-in account's email; success hands back the updated account. */
sealed class ChangeEmailProcess : Process

/**
 * Among the confirm steps, only this one carries isCurrentUserAccountEmail; secretLength is the
 * number of characters the code entry expects, for example 6 for a six-digit code.
 */
data class ChangeEmailConfirmEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val email: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    val isCurrentUserAccountEmail: Boolean,
    override val addToBackStack: Boolean,
) : ChangeEmailProcess()

data class ChangeEmailConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : ChangeEmailProcess()

data class ChangeEmailEnterPassword(override val id: String, val expireAt: OffsetDateTime, override val addToBackStack: Boolean) :
    ChangeEmailProcess()

data class ChangeEmailSetEmail(override val id: String, val expireAt: OffsetDateTime, override val addToBackStack: Boolean) :
    ChangeEmailProcess()

/**
 * account is nullable, so whoever reads this success must also handle a step that has no account
 * in it.
 */
data class ChangeEmailSuccess(override val id: String, val account: UserAccount?, override val addToBackStack: Boolean) :
    ChangeEmailProcess()

data class ChangeEmailFailure(override val id: String, val error: ProcessError, override val addToBackStack: Boolean) :
    ChangeEmailProcess()

/** The steps of changing the signed-in account's phone. */
sealed class ChangePhoneProcess : Process

data class ChangePhoneConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : ChangePhoneProcess()

/**
 * countryCallingCodes is the list the phone entry offers; nothing here checks its size, so it may
 * arrive empty.
 */
data class ChangePhoneSetPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val countryCallingCodes: List<CountryCallingCode>,
    override val addToBackStack: Boolean,
) : ChangePhoneProcess()

data class ChangePhoneSuccess(override val id: String, val account: UserAccount?, override val addToBackStack: Boolean) :
    ChangePhoneProcess()

data class ChangePhoneFailure(override val id: String, val error: ProcessError, override val addToBackStack: Boolean) :
    ChangePhoneProcess()

/** The steps of changing the signed-in account's password. */
sealed class ChangePasswordProcess : Process

data class ChangePasswordConfirmEmail(
    override val id: String,
    val expireAt: OffsetDateTime,
    val email: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : ChangePasswordProcess()

data class ChangePasswordConfirmPhone(
    override val id: String,
    val expireAt: OffsetDateTime,
    val phone: String,
    val nextResendFrom: OffsetDateTime,
    val secretLength: Int,
    override val addToBackStack: Boolean,
) : ChangePasswordProcess()

data class ChangePasswordSetPassword(override val id: String, val expireAt: OffsetDateTime, override val addToBackStack: Boolean) :
    ChangePasswordProcess()

data class ChangePasswordEnterPassword(override val id: String, val expireAt: OffsetDateTime, override val addToBackStack: Boolean) :
    ChangePasswordProcess()

/**
 * Unlike the email and phone successes, this one carries no account at all.
 */
data class ChangePasswordSuccess(override val id: String, override val addToBackStack: Boolean) : ChangePasswordProcess()

data class ChangePasswordFailure(override val id: String, val error: ProcessError, override val addToBackStack: Boolean) :
    ChangePasswordProcess()
