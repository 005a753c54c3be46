// The process errors the auth API reports (ProcessError's kinds): each with what its message needs.
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A process error without data: nothing is written to a parcel. */
@Serializable
sealed class PlainProcessError : ProcessError(), Parcelable {
    /**
     * Zero means no file descriptors are written; every data-less error shares this and the empty
     * writeToParcel below.
     */
    override fun describeContents(): Int = 0
    /**
     * Nothing is written, so each object's CREATOR reads nothing and just returns its singleton.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

@Serializable
object ErrorTooManyLinkedAccountsToPhone : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorCodeExpired : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorEmailAlreadyTaken : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorEmailQuarantined : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorUserTemporaryBanned : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorFraudSuspected : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

/** A wrong password or account, with how many tries are left. */
@Serializable
data class ErrorInvalidPasswordOrAccount(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * writeInt here and readInt in CREATOR must stay paired; attemptsLeft 2 reads back as 2.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(ErrorInvalidPasswordOrAccount::class.java) { ErrorInvalidPasswordOrAccount(it.readInt()) }
    }
}

/** A wrong password, with how many tries are left. */
@Serializable
data class ErrorInvalidPassword(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * It has the same one-int layout as ErrorInvalidPasswordOrAccount, but it is a separate type,
     * so an is check for one never matches the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(ErrorInvalidPassword::class.java) { ErrorInvalidPassword(it.readInt()) }
    }
}

@Serializable
object ErrorAccountNotFound : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorMaxWrongPasswordAttemptsReached : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorMaxSucceededPasswordAttemptsReached : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorContactTechnicalSupport : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorPhoneIsSameAsCurrent : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorAccountForRecoveryNotFound : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorSocialAccountAlreadyBound : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

@Serializable
object ErrorInvalidOauthSecret : PlainProcessError() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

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
    /**
     * Four strings go out in a fixed order: the service as its enum name, then providerName, phone
     * and email. Any of the last three may be null and reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(service.name)
        dest.writeString(providerName)
        dest.writeString(phone)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(ErrorOauthAccountNotConnected::class.java) {
            // Reads in the same order as writeToParcel. valueOf throws IllegalArgumentException
            // for a name that matches no constant, and !! throws if the service string was null.
            ErrorOauthAccountNotConnected(ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider.valueOf(
                it.readString()!!), it.readString(), it.readString(), it.readString())
        }
    }
}


/** The registration process's own errors. */
@Serializable
sealed class RegistrationProcessError : PlainProcessError() {
    /**
     * Each nested object inherits PlainProcessError's empty parcel form and gets its own singleton
     * CREATOR. EmailAlreadyTaken here is a different type from the top-level
     * ErrorEmailAlreadyTaken.
     */
    @Serializable object AuthorizationIssueLimitExceeded : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
    @Serializable object EmailAlreadyTaken : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
    @Serializable object FatalError : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
    @Serializable object PhoneNumberLimitReached : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
    @Serializable object ProcessExpired : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
    @Serializable object RegistrationForbidden : RegistrationProcessError() { @JvmField val CREATOR = ParcelCreator(javaClass) { this } }
}

/** A wrong code, with how many tries are left. */
@Serializable
data class ErrorInvalidCode(val attemptsLeft: Int) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * attemptsLeft travels as one int, which CREATOR reads back with readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(attemptsLeft)

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(ErrorInvalidCode::class.java) { ErrorInvalidCode(it.readInt()) }
    }
}

/** A password that breaks the rules, with the server's text saying which. */
@Serializable
data class ErrorPasswordRequirementsViolated(val title: String) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * title is written as one string; the reader's !! relies on it being non-null, which its
     * non-null type ensures.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(ErrorPasswordRequirementsViolated::class.java) { ErrorPasswordRequirementsViolated(it.readString()!!) }
    }
}
