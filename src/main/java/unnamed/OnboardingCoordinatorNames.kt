package unnamed

import android.content.Context
import androidx.lifecycle.withResumed
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.PendingOnboardingLaunch

/** The onboarding repository of the app's context: the process-wide OnboardingStoreCache's. */
object OnboardingRepositoryProvider {
    fun get(context: Context): OnboardingRepository = OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
}

/**
 * The discount offer that a push opens ("openFragment", "number_of_days", "discount_value"): the
 * trial offer dialog that MainActivity opens for the same extras and AlarmReceived names.
 */
typealias DiscountFragment = TrialDiscountFragment

/* What OnboardingCoordinator (another version of MainActivity's onboarding) asks of the built classes under its names. */

/** The owner that the startup policy holds to onboarding: the current owner while a first poll is required. */
val StoreKey.owner: OnboardingOwner?
    get() = if (pollRequirement != null) AccountSession.currentOwner() else null

suspend fun OnboardingRepository.getRecord(owner: OnboardingOwner): OnboardingRecord? = fetchRecord(owner)

/** Stores the selected story as the owner's start story. */
suspend fun OnboardingRepository.saveSelection(owner: OnboardingOwner, storyId: String): OnboardingRecord =
    chooseStory(owner, storyId)

suspend fun OnboardingRepository.markStoryShown(owner: OnboardingOwner, storyId: String) = presentStory(owner, storyId)

/** Runs block while owner is still the current owner; a superseded owner runs nothing. */
suspend fun <T> OnboardingRepository.runForOwner(owner: OnboardingOwner, block: suspend () -> T): T? =
    if (isCurrentOwner(owner)) block() else null

/** Keeps launch in the owner's record until the start story has been shown. */
suspend fun OnboardingRepository.applyLaunch(owner: OnboardingOwner, launch: PendingOnboardingLaunch): OnboardingRecord =
    updateRecord(owner) { it.copy(pendingLaunch = launch) }

/** A record of the version this app writes (new records are version 1). */
fun OnboardingRecord.isValid(): Boolean = version == 1

/** Onboarding is complete once the start story has been shown. */
val OnboardingRecord.completed: Boolean get() = storyPresented

val OnboardingRecord.storyId: String? get() = selectedStoryTextId

fun OnboardingRecord.firstPollAnswers(): FirstPollAnswers? = resolvedAnswers

/** The poll's answers that pick a start story: its genres. */
val FirstPollAnswers.answers: List<String> get() = genreIds

fun profileOf(user: com.parse.ParseUser): UserProfile? = ParseExtensions.profileOf(user)

/** The profile as the start story pick reads it. */
fun UserProfile.snapshot(): UserProfile = this

/**
 * Picks the owner's start story as MainActivity's fallback does: a story in the session's language,
 * under 18, of the poll's genres first, for the profile's segment and none of the excluded ones.
 */
object OnboardingStorySelector {
    suspend fun select(
        owner: OnboardingOwner,
        sessionToken: String,
        profile: UserProfile?,
        genres: List<String>,
        excludedTextIds: Set<String>?,
    ): String = FallbackStoryQuery(
        AccountSession.currentLanguage(), true, genres, profile?.segment(), excludedTextIds ?: emptySet(), null, 1
    ).find()
}

/** The loaded start story: the text id it is opened by and the content handed to its screen. */
class StartStoryLoad(val story: Story) {
    fun storyId(): String = story.textId()
    fun content(): Any? = story
}

/** Loads owner's start story by text id; it fails when the owner changed or isStillWanted turns false. */
suspend fun MainActivity.loadStory(owner: OnboardingOwner, storyId: String, isStillWanted: () -> Boolean): StartStoryLoad {
    val story = (stories as StoriesRepository).load(storyId)
    MainActivity.ensureOwner(owner)
    if (!isStillWanted()) throw kotlinx.coroutines.CancellationException("Start story no longer wanted")
    return StartStoryLoad(story)
}

/** A screen that plays a story and reports its own load errors. */
abstract class PlaybackFragment : androidx.fragment.app.Fragment() {
    var onStoryError: (() -> Unit)? = null
    abstract fun refresh()
}

/** The story the activity's player shows and content (a paywall) that blocks it. */
class StoryPlaybackState : androidx.lifecycle.ViewModel() {
    class NowPlaying(val story: StartStoryLoad?)

    val nowPlaying = androidx.compose.runtime.mutableStateOf<NowPlaying?>(null)
    val blockingContent = androidx.compose.runtime.mutableStateOf<Any?>(null)

    fun reset() {
        nowPlaying.value = null
        blockingContent.value = null
    }
}

val MainActivity.playerViewModel: StoryPlaybackState
    get() = androidx.lifecycle.ViewModelProvider(this)[StoryPlaybackState::class.java]

/** The activity's onboarding: the built OnboardingFlow. */
val MainActivity.onboardingCoordinator: OnboardingFlow get() = onboardingFlow

/** A step taken for owner may go on (OnboardingFlow's isCurrentOwner). */
fun OnboardingFlow.canProceed(owner: OnboardingOwner?, fragment: androidx.fragment.app.Fragment?): Boolean = isCurrentOwner(owner, fragment)

suspend fun MainActivity.openStoryChat(textId: String, allowBandit: Boolean) = openStory(textId, allowBandit)

/** Waits until the activity is resumed, where its main screen shows. */
suspend fun MainActivity.awaitMainScreen() = lifecycle.withResumed {}

/** Runs action through the activity's queue of actions that wait until it may run them. */
fun MainActivity.runWhenResumed(action: () -> Unit) = enqueueAction(action)

/** Shows dialog while owner is still the current owner. */
fun MainActivity.showDialog(owner: OnboardingOwner?, dialog: androidx.fragment.app.Fragment) {
    OpenDialogAction(this, owner, null, null, dialog as androidx.fragment.app.DialogFragment, 1).invoke()
}

fun MainActivity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Router.createStoryFragment(storyId: String, content: Any?): androidx.fragment.app.Fragment = storyFragment(storyId, content)

fun DeepLinkHandler.extractStoryId(uri: android.net.Uri?): String? = DeepLinkHandler.extractStoryId(uri)

fun DeepLinkHandler.handle(uri: android.net.Uri): DeepLinkResult = handleDeepLink(uri)

fun FragmentNavigator.push(fragment: androidx.fragment.app.Fragment) = open(fragment, false)

/** The launch's kind (STORY_COVER, STORY_CHAT, SCHEME or PUSH_DIALOG). */
val PendingOnboardingLaunch.type: String get() = kind

/* What TransitionPreDrawListener (the start story's pre-draw check, compiled out of the coordinator's attachStoryListener) asks of it. */

/** A holder of a current value. */
typealias ProviderInfo = androidx.compose.runtime.State<*>

/** The activity's story state: what its player shows. */
fun MainActivity.storyState(): StoryPlaybackState = playerViewModel

/** Content that stands over the story (a paywall), which keeps the start story from counting as shown. */
val StoryPlaybackState.activeStory: ProviderInfo get() = blockingContent

fun OnboardingCoordinator.showStoryError(owner: OnboardingOwner, storyId: String) = reportStoryError(owner, storyId)

/** Stops the pre-draw check of fragment's view: it is no longer active, its listener is removed and the fragment forgotten. */
fun OnboardingCoordinator.Companion.detachPreDrawListener(
    active: kotlin.jvm.internal.Ref.BooleanRef,
    view: android.view.View,
    listener: kotlin.jvm.internal.Ref.ObjectRef<*>,
    coordinator: OnboardingCoordinator,
    fragment: androidx.fragment.app.Fragment,
) {
    active.element = false
    if (view.viewTreeObserver.isAlive) {
        view.viewTreeObserver.removeOnPreDrawListener(listener.element as android.view.ViewTreeObserver.OnPreDrawListener)
    }
    coordinator.fragmentListeners.remove(fragment)
}

/** The story counts as shown only when its fragment is on top, resumed, focused and playing it. */
fun OnboardingCoordinator.Companion.isStillVisible(
    active: kotlin.jvm.internal.Ref.BooleanRef,
    coordinator: OnboardingCoordinator,
    owner: OnboardingOwner,
    storyId: String,
    fragment: androidx.fragment.app.Fragment,
    view: android.view.View,
): Boolean = active.element && coordinator.isStoryPending(owner, storyId) &&
    coordinator.activity.navigator.currentFragment(true) === fragment &&
    fragment.view === view && view.isShown && view.hasWindowFocus() &&
    fragment.lifecycle.currentState >= androidx.lifecycle.Lifecycle.State.RESUMED &&
    coordinator.activity.playerViewModel.nowPlaying.value?.story?.storyId() == storyId &&
    coordinator.activity.playerViewModel.blockingContent.value == null

/** Posted once the start story is seen: detaches the check and presents the story. */
class TransitionStartAction(
    val owner: OnboardingOwner,
    val coordinator: OnboardingCoordinator,
    val view: android.view.View,
    val fragment: androidx.fragment.app.Fragment,
    val storyId: String,
    val started: kotlin.jvm.internal.Ref.BooleanRef,
    val active: kotlin.jvm.internal.Ref.BooleanRef,
    val listener: kotlin.jvm.internal.Ref.ObjectRef<*>,
) : Runnable {
    override fun run() {
        OnboardingCoordinator.detachPreDrawListener(active, view, listener, coordinator, fragment)
        coordinator.startStoryPresentation(fragment, owner, storyId)
    }
}
