/*
 * Holds one story-authentication request as a parcelable record: its id, target story text, the
 * owner it was completed for, and its phase, written and read in one fixed field order.
 */
package fenbenor.me.presentation.onboarding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.OnboardingOwner
import unnamed.RequestPhase

internal class StoryAuthReturn {
    internal data class Request(
        val id: String,
        val storyTextId: String,
        val userId: String? = null,
        val generation: Long? = null,
        val phase: RequestPhase
    ) : Parcelable {
        /**
         * False for a null owner; otherwise both userId and generation must equal the owner's, so
         * an unfinished request only matches an owner holding the same nulls.
         */
        fun matches(owner: OnboardingOwner?): Boolean =
            owner != null && userId == owner.userId && generation == owner.generation

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(storyTextId)
            dest.writeString(userId)
            dest.writeValue(generation)
            // The phase is stored by enum name and restored with valueOf, so renaming a
            // RequestPhase constant makes older parcels throw when read.
            dest.writeString(phase.name)
        }

        companion object CREATOR : Parcelable.Creator<Request> {
            override fun createFromParcel(source: Parcel): Request = Request(
                source.readString()!!, source.readString()!!, source.readString(),
                source.readValue(Long::class.java.classLoader) as Long?, RequestPhase.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<Request?> = arrayOfNulls(size)
        }
    }
}
