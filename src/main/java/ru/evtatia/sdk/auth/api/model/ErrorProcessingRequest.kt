package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** The process error for a request the server is still processing; retryAfter (milliseconds), when given, says when to ask again. */
@Serializable
data class ErrorProcessingRequest(val retryAfter: Int? = null) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(retryAfter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorProcessingRequest> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorProcessingRequest> {
        override fun createFromParcel(parcel: Parcel) =
            ErrorProcessingRequest(parcel.readValue(Int::class.java.classLoader) as Int?)

        override fun newArray(size: Int) = arrayOfNulls<ErrorProcessingRequest>(size)
    }
}
