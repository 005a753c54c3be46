/*
 * Wraps a registration rule violation as a serializable Failure that can also travel through a
 * Parcel, where only the enum constant's name is written.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRuleViolationFailure(
    val rule: RegistrationRuleViolationType
) : Failure(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rule.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationRuleViolationFailure> = Creator()
    }

    class Creator : Parcelable.Creator<RegistrationRuleViolationFailure> {
        /**
         * Reads back the name that writeToParcel wrote. A null string throws from !!, and a name
         * that is not a RegistrationRuleViolationType constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegistrationRuleViolationFailure(RegistrationRuleViolationType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<RegistrationRuleViolationFailure>(size)
    }
}
