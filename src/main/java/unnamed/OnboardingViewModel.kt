package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import fenbenor.me.presentation.onboarding.StoryLinkState

/**
 * What onboarding keeps across the activity's recreation: the start story links, the owners whose
 * onboarding has finished, and the launch (a story text id with its type) that onboarding held
 * back until it ends.
 */
class OnboardingViewModel : ViewModel() {
    val storyLinks = StoryLinkState()
    val finishedOwners = HashSet<StoryOwner>()
    var pendingStoryId: String? = null
    var pendingType: String? = null
    var pendingOwner: StoryOwner? = null

    /** The onboarding controller's held launch and the id of the user it was queued for. */
    var pendingLaunch: fenbenor.me.services.PendingOnboardingLaunch? = null
    var pendingOwnerId: String? = null

    /** The onboarding controller's status of the current owner's start. */
    val stateHolder = OnboardingStatusHolder()
}

/** One owner's onboarding status as the coordinator renders it: the step, the start story and the message shown. */
data class StatusState(
    val owner: OnboardingOwner? = null,
    val status: LoadState = LoadState.RESOLVING,
    val story: String? = null,
    val message: String? = null,
)

/** Holds the onboarding status that the coordinator sets, checks and renders. */
class OnboardingStatusHolder {
    val state = MutableStateFlow(StatusState())

    fun setStatus(owner: OnboardingOwner, status: LoadState, story: String?) {
        state.value = StatusState(owner, status, story, null)
    }

    /** The owner's onboarding stops on ERROR with message; its story stays. */
    fun showError(owner: OnboardingOwner, message: String) {
        state.value = StatusState(owner, LoadState.ERROR, state.value.story, message)
    }

    /** True while storyId is owner's start story waiting to be shown (status STORY). */
    fun hasStory(owner: OnboardingOwner?, storyId: String): Boolean {
        val current = state.value
        return current.owner == owner && current.status == LoadState.STORY && current.story == storyId
    }
}
