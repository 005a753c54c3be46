package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fenbenor.me.MainActivity
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * MainActivity's first poll: when the user sync finds that the signed-in user still needs onboarding
 * (no age and genres answered yet), the user is asked the poll once. LambdaDispatcher's case 3 shows,
 * keeps or dismisses the poll dialog each time the request or the poll's published state changes;
 * a saved or cancelled poll is handled and its dialog goes.
 */
class FirstPollController(val activity: MainActivity) {
    val state = State()

    /** The poll whose dialog is being shown; set until the showing transaction has committed. */
    var shownPoll: PollDraftRef? = null

    /** The poll dialog's store (the activity's PollViewModel, which the dialog reads too). */
    val store: FirstPollStore
        get() = ViewModelProvider(activity)[PollViewModel::class.java].coordinator

    /** The current poll request, the one the dialog is to show and the signed-in user's id. */
    class State {
        val requests = MutableStateFlow<Any?>(null)
        val requestFlow: ReadonlyFlow = object : ReadonlyFlow {
            override val source: StateFlow<Any?> = requests
        }
        val shownRequest: MutableValue = mutableStateOf(null)
        val userIdProvider: ValueProvider = object : ValueProvider {
            override fun get(): Any? = AccountSession.currentOwner()?.userId
        }
    }

    init {
        activity.lifecycleScope.launch {
            (store.stateUpdates as StateFlow<*>).collect {
                sync()
                openStartStory()
            }
        }
    }

    /** The poll after which the start story was opened. */
    var startedPoll: PollDraftRef? = null

    /**
     * Once the asked poll is saved or cancelled, the owner's start story opens, as the startup check
     * goes on after the poll: the story saved for the owner, else the fallback start story. It is
     * first recorded as the owner's selected story, which ends onboarding, then opened through the
     * bandit's pick (openStory with the bandit allowed).
     */
    fun openStartStory() {
        val poll = (state.requests.value as PollRequest?)?.poll ?: return
        val status = store.stateFor(poll)?.status
        val owner = AccountSession.currentOwner()
        if (poll == startedPoll || owner?.userId != poll.userId ||
            status != PollStatus.SAVED && status != PollStatus.SERVER_CONFIRMED && status != PollStatus.CANCELLED
        ) {
            return
        }
        startedPoll = poll
        activity.lifecycleScope.launch {
            val textId = try {
                activity.storyLinks.textIdFor(owner) ?: MainActivity.loadFallbackStory(
                    AccountSession.currentLanguage(), AccountSession.loadUser(), StoryTask(activity, null, 1), owner, emptySet()
                ).textId()
            } catch (e: AppError) {
                // No start story to be had: the failure shows as openStory shows it, onboarding goes on.
                activity.onStoryLoadingFailed(e)
                return@launch
            }
            OnboardingStores.get(activity).recordShown(owner, null, textId)
            OnboardingRefreshTask(activity.onboardingFlow, owner, null, 0).invoke(this)
            activity.openStory(textId, true)
        }
    }

    /** After a user sync: asks the poll of a user that needs onboarding and was not asked yet. */
    fun ask() {
        val userId = AccountSession.currentOwner()?.userId
        val current = state.requests.value as PollRequest?
        if (userId != null && current?.poll?.userId != userId &&
            activity.userSyncViewModel.coordinator.needsOnboarding(userId)
        ) {
            val poll = PollDraftRef(userId, PollIds.next())
            store.publish(PollState(poll, FirstPollDraft(), PollStatus.EDITING))
            val request = StorePollRequest(poll, store)
            state.requests.value = request
            state.shownRequest.value = request
        }
        sync()
    }

    /** Brings the dialogs in line with the request (LambdaDispatcher's case 3). */
    fun sync() {
        LambdaDispatcher(this, 3).invoke()
    }
}

/** A first poll asked of a user: handled once the store's state for it is final or gone. */
class StorePollRequest(override val poll: PollDraftRef, val store: FirstPollStore) : PollRequest {
    override fun isHandled(): Boolean = store.stateFor(poll)?.isFinal() ?: true
}
