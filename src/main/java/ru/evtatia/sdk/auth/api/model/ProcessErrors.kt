// The process errors the auth API reports (ProcessError's kinds): each with what its message needs.
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A process error without data: nothing is written to a parcel. */
@Serializable
sealed class PlainProcessError : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

@Serializable
object ErrorTooManyLinkedAccountsToPhone : PlainProcessError()

@Serializable
object ErrorCodeExpired : PlainProcessError()

@Serializable
object ErrorEmailAlreadyTaken : PlainProcessError()

@Serializable
object ErrorEmailQuarantined : PlainProcessError()

@Serializable
object ErrorUserTemporaryBanned : PlainProcessError()

@Serializable
object ErrorFraudSuspected : PlainProcessError()

/** A wrong password or account, with how many tries are left. */
@Serializable
data class ErrorInvalidPasswordOrAccount(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)
}

/** A wrong password, with how many tries are left. */
@Serializable
data class ErrorInvalidPassword(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)
}

@Serializable
object ErrorAccountNotFound : PlainProcessError()

@Serializable
object ErrorMaxWrongPasswordAttemptsReached : PlainProcessError()

@Serializable
object ErrorMaxSucceededPasswordAttemptsReached : PlainProcessError()

@Serializable
object ErrorContactTechnicalSupport : PlainProcessError()

@Serializable
object ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail : PlainProcessError()

@Serializable
object ErrorPhoneIsSameAsCurrent : PlainProcessError()

@Serializable
object ErrorAccountForRecoveryNotFound : PlainProcessError()

@Serializable
object ErrorSocialAccountAlreadyBound : PlainProcessError()

@Serializable
object ErrorInvalidOauthSecret : PlainProcessError()

/** The social (OAuth) account is linked to no account yet: the user may register or sign in to link it (the
 *  screen shows the service and the account's phone or email). */
@Serializable
data class ErrorOauthAccountNotConnected(
    val service: ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider,
    val providerName: String? = null,
    val phone: String? = null,
    val email: String? = null,
) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(service.name)
        dest.writeString(providerName)
        dest.writeString(phone)
        dest.writeString(email)
    }
}


/** The registration process's own errors. */
@Serializable
sealed class RegistrationProcessError : PlainProcessError() {
    @Serializable object AuthorizationIssueLimitExceeded : RegistrationProcessError()
    @Serializable object EmailAlreadyTaken : RegistrationProcessError()
    @Serializable object FatalError : RegistrationProcessError()
    @Serializable object PhoneNumberLimitReached : RegistrationProcessError()
    @Serializable object ProcessExpired : RegistrationProcessError()
    @Serializable object RegistrationForbidden : RegistrationProcessError()
}

/** A wrong code, with how many tries are left. */
@Serializable
data class ErrorInvalidCode(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)
}

/** A password that breaks the rules, with the server's text saying which. */
@Serializable
data class ErrorPasswordRequirementsViolated(val title: String) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)
}
