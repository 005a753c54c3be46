/*
 * Carries a too-early resend error through a parcel. writeToParcel stores nextResendFrom as one
 * long of epoch milliseconds, and Creator reads that long back, so the two must change together.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** A code was asked for again too soon; a new one may be sent from nextResendFrom, when known. */
@Serializable
data class ErrorTooFrequentlyResend(@Contextual val nextResendFrom: Date? = null) : ProcessError(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // -1 stands for no date, and the reader maps any negative long to null; Date(1500) writes
        // 1500 and reads back as Date(1500).
        dest.writeLong(nextResendFrom?.time ?: -1L)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorTooFrequentlyResend> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorTooFrequentlyResend> {
        override fun createFromParcel(parcel: Parcel) =
            ErrorTooFrequentlyResend(parcel.readLong().let { if (it < 0) null else Date(it) })

        override fun newArray(size: Int) = arrayOfNulls<ErrorTooFrequentlyResend>(size)
    }
}
