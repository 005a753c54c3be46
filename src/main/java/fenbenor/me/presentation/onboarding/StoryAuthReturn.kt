package fenbenor.me.presentation.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.OnboardingOwner
import unnamed.RequestPhase

internal class StoryAuthReturn {
    @Parcelize
    internal data class Request(
        val id: String,
        val storyTextId: String,
        val userId: String? = null,
        val generation: Long? = null,
        val phase: RequestPhase
    ) : Parcelable {
        /**
         * False for a null owner; otherwise the stored userId and generation must equal the
         * owner's userId and id.
         */
        fun matches(owner: OnboardingOwner?): Boolean =
            owner != null && userId == owner.userId && generation == owner.id
    }
}
