/*
 * Wraps a ProcessError as a Failure and parcels it by nesting the error's own parcelable form,
 * which Creator reads back with ProcessError's class loader.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A failure the auth API reports for a feature, carrying the process error it gave. */
@Serializable
data class FeatureFailure(val error: ProcessError) : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(error, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureFailure> = Creator()
    }

    class Creator : Parcelable.Creator<FeatureFailure> {
        /**
         * The !! throws if the parcel held null; writeToParcel always writes the non-null error.
         */
        override fun createFromParcel(parcel: Parcel) =
            FeatureFailure(parcel.readParcelable<ProcessError>(ProcessError::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<FeatureFailure>(size)
    }
}
