package unnamed

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/*
 * Another version's chat story screen and its onboarding controller, as DispatchTask's case 3 (the onboarding
 * story's highlight, posted from the messages list's pre-draw listener) reads them: only the members called. This
 * version's story screen (StoryFragment) is a Compose screen without a messages list, so nothing implements these.
 */

/** The chat story screen of another version. */
interface OnboardingChatFragment : LifecycleOwner {
    val binding: OnboardingChatBinding?
    val messageDelayed: Boolean
    val viewLifecycleOwner: LifecycleOwner
    val mainActivity: OnboardingChatHost?
    val storyTextId: String?
    /** How many of the episode's messages are shown, and the episode's messages (MessagesPreDrawListener reads them). */
    val currentIndex: Int
    val episodeItems: List<*>

    fun isOnboardingOwner(): Boolean

    fun removeHighlight()
}

/** MessagesPreDrawListener's names for the checks that case 3 repeats: the screen owns the onboarding, no message is delayed. */
val OnboardingChatFragment.onboardingNeeded: Boolean get() = isOnboardingOwner()
val OnboardingChatFragment.useLongDelay: Boolean get() = messageDelayed

/** The screen's view binding: its messages list. */
interface OnboardingChatBinding {
    val view: fenbenor.me.presentation.chat.MessagesListCustomView?
}

/** The screen's activity, which holds the onboarding controller. */
interface OnboardingChatHost {
    val onboardingController: OnboardingStoryController
}

/** The onboarding controller: at most one story job runs at a time. */
interface OnboardingStoryController {
    val activity: OnboardingChatActivity
    val viewModel: OnboardingStoryModel
    var storyJob: Job?

    fun hasSession(): Boolean
}

/** The controller's activity: its fragment router and lifecycle. */
interface OnboardingChatActivity : LifecycleOwner {
    val fragmentHandler: CurrentFragmentLookup
}

/** The router's look-up of the fragment shown in the main container (true) or the bottom one. */
interface CurrentFragmentLookup {
    fun findCurrentFragment(main: Boolean): androidx.fragment.app.Fragment?
}

/** The controller's view model and its tracker of which stories the onboarding highlights. */
interface OnboardingStoryModel {
    val tracker: OnboardingStoryTracker
}

interface OnboardingStoryTracker {
    fun isEligible(state: OnboardingState, storyTextId: String?): Boolean
}

/** Case 3's job (the merged suspend block's kind 13): the onboarding story's highlight run; its body is not in the tree. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun SuspendBlock(
    controller: OnboardingStoryController,
    state: OnboardingState,
    storyTextId: String?,
    fragment: OnboardingChatFragment,
    completion: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = { throw NotImplementedError("lost: the onboarding story's highlight job") }
