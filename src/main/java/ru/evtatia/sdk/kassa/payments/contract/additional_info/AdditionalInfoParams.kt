/*
 * Carries the additional-info screen's title through a Parcel: writeToParcel writes the one string
 * and CREATOR reads it back, so both sides must keep the same single field in step.
 */
package ru.evtatia.sdk.kassa.payments.contract.additional_info

import android.os.Parcel
import android.os.Parcelable

/** The additional-info screen's launch parameters (its intent's ADDITIONAL_INFO_PARAMS): the title it shows. */
class AdditionalInfoParams(@JvmField val title: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalInfoParams> {
            // A null string read back becomes an empty title, so the title is never null.
            override fun createFromParcel(source: Parcel) = AdditionalInfoParams(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<AdditionalInfoParams>(size)
        }
    }
}
