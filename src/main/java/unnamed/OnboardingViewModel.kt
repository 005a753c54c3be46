package unnamed

import androidx.lifecycle.ViewModel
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
}
