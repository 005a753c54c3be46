// The auth API's failures besides a feature's: no connection, bad parameters, a social account's.
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** A failure without data: nothing is written to a parcel. */
@Serializable
sealed class PlainFailure : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

@Serializable
object NetworkConnectionFailure : PlainFailure() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

/** The request's parameters were rejected; parameterNames names them where the answer does. */
@Serializable
data class IllegalParametersFailure(val parameterNames: List<String>? = null) : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(parameterNames)

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(IllegalParametersFailure::class.java) { IllegalParametersFailure(it.createStringArrayList()) }
    }
}

@Serializable
object SocialAccountAuthFailure : PlainFailure() {
    @JvmField
    val CREATOR = ParcelCreator(javaClass) { this }
}

/** A social account's error at service. */
@Serializable
data class SocialAccountFailure(val error: ProcessError, val service: OauthServiceProvider) : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(error, flags)
        dest.writeString(service.name)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(SocialAccountFailure::class.java) {
            SocialAccountFailure(it.readParcelable<ProcessError>(ProcessError::class.java.classLoader)!!, OauthServiceProvider.valueOf(it.readString()!!))
        }
    }
}
