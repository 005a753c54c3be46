package unnamed

import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession
import fenbenor.me.services.PendingOnboardingLaunch

/* What OnboardingCheckCoroutine (OnboardingController's startup check) asks of the built classes under its names. */

/** The owner of the ready session, or null. */
fun AccountSession.currentState(): OnboardingState? = current()

/** Suspends until the session is ready. */
suspend fun AccountSession.awaitState() {
    sessionState.awaitState()
}

/** The controller's status of the current owner's start. */
val OnboardingViewModel.checkStatus: OnboardingStatusHolder get() = stateHolder

/** The startup check has begun for owner (no owner while the session is not ready): the status is RESOLVING. */
fun OnboardingStatusHolder.markChecking(owner: OnboardingOwner?) {
    state.value = StatusState(owner, LoadState.RESOLVING, null, null)
}

fun OnboardingStatusHolder.setLoadState(owner: OnboardingOwner, status: LoadState, storyId: String?) = setStatus(owner, status, storyId)

/** Where the owner's startup goes: the onboarding repository's decision. */
suspend fun OnboardingController.resolveStartup(owner: OnboardingOwner): StartupInfo = getService().resolveStartup(owner)

/** The owners' onboarding records: the controller's repository. */
val OnboardingController.records: OnboardingRepository get() = getService()

suspend fun OnboardingRepository.find(owner: OnboardingOwner) = fetchRecord(owner)

suspend fun OnboardingRepository.withPendingLaunch(owner: OnboardingOwner, launch: PendingOnboardingLaunch) =
    savePendingLaunch(owner, launch)

/** Removes the owner's pending launch from the record and returns it (null when there was none). */
suspend fun OnboardingRepository.takePendingLaunch(owner: OnboardingOwner): PendingOnboardingLaunch? {
    var taken: PendingOnboardingLaunch? = null
    updateRecord(owner) {
        taken = it.pendingLaunch
        it.copy(pendingLaunch = null)
    }
    return taken
}

/** A launch that no longer opens by itself: it waits for the user's tap on the pending link. */
val PendingOnboardingLaunch.done: Boolean get() = requiresExplicitAction

/** The launch kept for a later tap on the pending link instead of opening by itself. */
fun PendingOnboardingLaunch.Companion.copyOf(launch: PendingOnboardingLaunch): PendingOnboardingLaunch = launch.withExplicitAction()

/** The first poll: the activity's FirstPollController, which holds the poll's store and shows its dialog. */
fun MainActivity.pollRepository(): FirstPollController = firstPollController

val MainActivity.pollNotifier: FirstPollController get() = firstPollController

/** Brings the poll dialog in line with the poll's request and state. */
fun FirstPollController.notifyChanged() = sync()

/** Publishes the owner's poll state from the owner's onboarding record. */
fun FirstPollStore.update(owner: OnboardingOwner, record: fenbenor.me.services.OnboardingRecord?, required: Boolean): PollDraftRef =
    startDraft(owner, record, required)

/** Asks the owner the required first poll: its draft is published and becomes the request that the dialog shows. */
fun FirstPollController.requestPoll(owner: OnboardingOwner): PollDraftRef {
    val poll = store.startDraft(owner, null, true)
    val request = StorePollRequest(poll, store)
    state.requests.value = request
    state.shownRequest.value = request
    return poll
}

/** Waits until the poll's answers are saved or the poll ends otherwise, and gives its status. */
suspend fun FirstPollStore.save(poll: PollDraftRef): SaveStatus = resolveStatus(poll)

typealias SaveStatus = PollStatus

/** Opens what the launch shows when no onboarding holds it. */
suspend fun MainActivity.openMain() = openStartContent()

/** The check's error, also for no owner when no session became ready: the status is ERROR with message. */
fun OnboardingStatusHolder.showError(owner: OnboardingOwner?, message: String) {
    state.value = StatusState(owner, LoadState.ERROR, state.value.story, message)
}
