package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.parse.ParseUser
import fenbenor.me.MainActivity
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.PendingOnboardingLaunch

/* What OnboardingController (another version of MainActivity's onboarding) asks of the built classes under its names. */

/** The onboarding status of the current owner: the view model's status holder. */
val OnboardingViewModel.store: OnboardingStatusHolder get() = stateHolder

fun OnboardingStatusHolder.setState(owner: OnboardingOwner, state: LoadState, storyId: String?) = setStatus(owner, state, storyId)

fun OnboardingStatusHolder.setError(owner: OnboardingOwner, message: String) = showError(owner, message)

fun OnboardingStatusHolder.isStory(owner: OnboardingOwner?, storyId: String): Boolean = hasStory(owner, storyId)

/** The step of the status (the controller's name). */
val StatusState.state: LoadState get() = status

val StatusState.storyId: String? get() = story

/** The repository's startup policy: the onboarding owner it holds while a first poll is required. */
val OnboardingRepository.session: StoreKey get() = startupPolicy

val StoreKey.account: OnboardingOwner? get() = owner

suspend fun OnboardingRepository.load(owner: OnboardingOwner): OnboardingRecord? = fetchRecord(owner)

/** Puts replacementId in the place of the owner's start story storyId; a record with another story keeps it. */
suspend fun OnboardingRepository.replaceStory(owner: OnboardingOwner, storyId: String, replacementId: String): OnboardingRecord =
    updateRecord(owner) { if (it.selectedStoryTextId == storyId) it.copy(selectedStoryTextId = replacementId) else it }

suspend fun <T> OnboardingRepository.update(owner: OnboardingOwner, block: suspend () -> T): T? = runForOwner(owner, block)

suspend fun OnboardingRepository.savePendingLaunch(owner: OnboardingOwner, launch: PendingOnboardingLaunch): OnboardingRecord =
    applyLaunch(owner, launch)

/** The poll's answers are confirmed. */
fun OnboardingRecord.hasAnswers(): Boolean = isSubmissionConfirmed()

/** The poll is behind the owner: the start story's flow has begun. */
val OnboardingRecord.pollFinished: Boolean get() = localStoryFlowStarted

/** Which answers count: none (PENDING), the submitted ones or the server's. */
val OnboardingRecord.pollVariant: OnboardingStatus get() = completion

val OnboardingRecord.primaryAnswers: FirstPollAnswers? get() = submittedAnswers

val OnboardingRecord.secondaryAnswers: FirstPollAnswers? get() = serverConfirmedAnswers

/** The genres the poll's answers pick a start story by. */
val FirstPollAnswers.choices: List<String> get() = genreIds

fun ParseUser.toUserProfile(): UserProfile? = profileOf(this)

val UserProfile.audienceSegment: String? get() = segment()

/**
 * Picks a start story as OnboardingStorySelector does: a story in the session's language, under 18,
 * of the given genres first, for the segment and none of the excluded ones.
 */
object StoryPicker {
    @Suppress("UNUSED_PARAMETER")
    suspend fun pick(userId: String, replacing: Boolean, genres: List<String>, segment: String?, excludedTextIds: Set<String>): String =
        FallbackStoryQuery(
            fenbenor.me.services.AccountSession.currentLanguage(), true, genres, segment, excludedTextIds, null, 1
        ).find()
}

/** Loads the story by text id; a story that does not load throws. */
suspend fun Stories.preload(textId: String) {
    (this as StoriesRepository).load(textId)
}

/** The owner that the fragment's arguments carry (onboardingOwnerId and onboardingGeneration). */
fun Fragment.onboardingOwner(): OnboardingOwner? = OnboardingCoordinator.ownerFromArguments(this)

suspend fun MainActivity.showMainScreen() = awaitMainScreen()

suspend fun MainActivity.openStoryChat(textId: String) = openStory(textId, false)

/** The activity's onboarding: the built OnboardingFlow. */
val MainActivity.onboardingController: OnboardingFlow get() = onboardingFlow

fun OnboardingFlow.canShowFor(owner: OnboardingOwner?, fragment: Fragment?): Boolean = isCurrentOwner(owner, fragment)

fun MainActivity.runWhenReady(action: () -> Unit) = enqueueAction(action)

/** The onboarding cover is up: the keyboard is hidden under it. */
fun MainActivity.onOnboardingCoverShown() = hideKeyboard()

fun DeepLinkHandler.parseTextId(uri: Uri?): String? = DeepLinkHandler.extractStoryId(uri)

fun DeepLinkHandler.open(uri: Uri): DeepLinkResult = handleDeepLink(uri)

/** Opens fragment over the current screen, then runs onOpened. */
fun FragmentNavigator.open(fragment: Fragment, onOpened: () -> Unit) {
    open(fragment, false)
    onOpened()
}

/** The navigator commits the fragment at once (open runs its transaction now): nothing is left to do once it is open. */
@Suppress("UNUSED_PARAMETER")
fun FragmentNavigator.onOpened(fragment: Fragment) {}
