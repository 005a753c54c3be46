package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import fenbenor.me.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MainActivity's onboarding: while the signed-in owner still needs onboarding (the user sync said
 * so and the owner's first story was not shown yet), story launches are held back and back presses
 * are taken. When the owner's record shows the first story, onboarding ends and the held launch
 * runs.
 */
class OnboardingFlow(val activity: MainActivity) {
    val viewModel: OnboardingViewModel
        get() = activity.onboardingViewModel

    /** The running check of the owner's record; closing the story finishes it. */
    var pendingTask: OnboardingRefreshTask? = null

    /** The owner the flow runs for; OnboardingState() is none. */
    var state = OnboardingState()

    @JvmName("replaceState")
    fun setState(state: OnboardingState) {
        this.state = state
    }

    fun isActive(): Boolean {
        val owner = AppSession.currentOwner() ?: return false
        return owner !in viewModel.finishedOwners && activity.userSyncViewModel.coordinator.needsOnboarding(owner.userId)
    }

    /** Holds the launch back while onboarding is active; returns true when it did. */
    fun intercept(type: String, textId: String, ownerId: String?): Boolean {
        if (!isActive()) {
            return false
        }
        val owner = AppSession.currentOwner()
        if (ownerId != null && owner?.userId != ownerId) {
            return false
        }
        viewModel.pendingType = type
        viewModel.pendingStoryId = textId
        viewModel.pendingOwner = owner
        return true
    }

    /** A step taken for owner still counts when owner is the session's current owner. */
    fun isCurrentOwner(owner: StoryOwner?, fragment: Fragment?): Boolean {
        if (owner != AppSession.currentOwner()) {
            return false
        }
        val story = fragment?.arguments?.getString("story")
        return story == null || owner == null || viewModel.storyLinks.textIdFor(owner) == story
    }

    /** Checks the owner's record again; a running check is kept unless force. */
    fun resume(force: Boolean) {
        val owner = AppSession.currentOwner() ?: return
        val running = pendingTask
        if (running != null) {
            if (!force) {
                return
            }
            running.finish(1)
        }
        val task = OnboardingRefreshTask(this, owner, null, 0)
        pendingTask = task
        activity.lifecycleScope.launch(block = task)
    }

    fun handleBack(): Boolean = isActive()

    /** Drops the held launch and checks the record again. */
    fun reset() {
        viewModel.pendingType = null
        viewModel.pendingStoryId = null
        viewModel.pendingOwner = null
        resume(true)
    }

    /** Ends onboarding for owner and runs the launch it held back for that owner. */
    suspend fun finish(owner: StoryOwner) {
        viewModel.finishedOwners.add(owner)
        val textId = viewModel.pendingStoryId
        val type = viewModel.pendingType
        if (textId == null || viewModel.pendingOwner != owner) {
            return
        }
        viewModel.pendingStoryId = null
        viewModel.pendingType = null
        viewModel.pendingOwner = null
        if (type == "STORY_CHAT") {
            activity.openStory(textId, false)
        } else {
            activity.openStoryCover(textId)
        }
    }
}

/**
 * Reads owner's onboarding record; once the first story was shown, onboarding ends for owner.
 * finish(reason) stops a check that is still running.
 */
class OnboardingRefreshTask(
    val flow: OnboardingFlow,
    val owner: StoryOwner,
    val completion: Any?,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    var job: Job? = null
    var finishReason: Int? = null

    override suspend fun invoke(scope: CoroutineScope) {
        job = scope.coroutineContext[Job]
        try {
            val record = OnboardingStores.get(flow.activity).record(owner)
            if (finishReason == null && flow.isCurrentOwner(owner, null) && record != null && !record.awaitsFirstStory()) {
                flow.finish(owner)
            }
        } finally {
            if (flow.pendingTask === this) {
                flow.pendingTask = null
            }
        }
    }

    fun finish(reason: Int) {
        finishReason = reason
        if (flow.pendingTask === this) {
            flow.pendingTask = null
        }
        job?.cancel()
    }
}

/**
 * The two jobs MainActivity starts with an active onboarding: 0 checks the owner's record, 1 hands a
 * link that arrived meanwhile to the owner as the start story.
 */
class OnboardingJob(val flow: OnboardingFlow, val completion: Any?, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 0) {
            flow.resume(false)
            return
        }
        val links = flow.viewModel.storyLinks
        val textId = links.pendingTextId
        val owner = AppSession.currentOwner()
        if (textId != null && owner != null) {
            links.save(owner, textId)
            links.setPending(null)
        }
    }
}

/** Checks the onboarding record again each time a screen resumes while onboarding is active. */
class OnboardingFragmentCallbacks(val flow: OnboardingFlow, val index: Int) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (flow.isActive()) {
            flow.resume(false)
        }
    }
}
