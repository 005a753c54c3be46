/*
 * Has the same parcel shape as ErrorProcessingRequest, which toFailure turns into this failure
 * with the same retryAfter.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** The server is still processing the request; retryAfter (milliseconds), when given, says when to ask again. */
@Serializable
data class ProcessingRequestFailure(val retryAfter: Int? = null) : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags the type, so null survives the trip: 3000 reads back as 3000 and null as
        // null through readValue's Int? cast.
        dest.writeValue(retryAfter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingRequestFailure> = Creator()
    }

    class Creator : Parcelable.Creator<ProcessingRequestFailure> {
        override fun createFromParcel(parcel: Parcel) =
            ProcessingRequestFailure(parcel.readValue(Int::class.java.classLoader) as Int?)

        override fun newArray(size: Int) = arrayOfNulls<ProcessingRequestFailure>(size)
    }
}
