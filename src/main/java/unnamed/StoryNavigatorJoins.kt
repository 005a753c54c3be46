package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
import fenbenor.me.entities.Cover
import fenbenor.me.services.AccountSession

/*
 * The names StoryNavigator (the router as another version of the app wrote it) gives what the activity, its
 * navigator, the player panel and the onboarding flow already do.
 */

/** The owner a dialog is asked for under: it opens only while this owner is still the session's. */
fun AccountSession.dialogPolicy(): OnboardingOwner? = currentOwner()

/** The story the user read last: the progress entry saved most recently, or "" without one. */
fun AccountSession.lastReadStoryId(): String {
    val progress = progress()
    return progress.keys().asSequence()
        .maxByOrNull { progress.optJSONObject(it)?.optLong("updatedAt") ?: 0L }
        .orEmpty()
}

/** The signed-in user's id, or "" without one. */
fun AccountSession.sessionKey(): String = currentUserIdOrEmpty()

/** The story's id and content type, as StoryNavigator reads them. */
val Story.storyType: StoryType? get() = getContentType()

/** The activity's gate on screen changes: the onboarding flow, which holds links back while it runs. */
val MainActivity.appState: OnboardingFlow get() = onboardingFlow

fun OnboardingFlow.intercepts(type: String, textId: String, ownerId: String?): Boolean = intercept(type, textId, ownerId)

/** A dialog may open while [owner], the session owner when it was asked for, is still the current one. */
fun OnboardingFlow.canShow(owner: StoryOwner?, fragment: Fragment?): Boolean = isCurrentOwner(owner, fragment)

/**
 * A dialog to open on the activity's queue while [owner] is still the session's owner; [then] runs once it has
 * been asked to show.
 */
@Suppress("UNUSED_PARAMETER")
class DialogRequest(
    activity: MainActivity,
    owner: StoryOwner?,
    private val then: (() -> Any?)?,
    arguments: Bundle?,
    dialog: DialogFragment,
    kind: Int
) : () -> Any? {
    private val open = OpenDialogAction(activity, owner, null, arguments, dialog, kind)

    override fun invoke(): Any? {
        open()
        then?.invoke()
        return Unit
    }
}

fun MainActivity.showDialog(request: () -> Any?) = enqueueAction(request)

fun FragmentNavigator.navigateWithAnimations(fragment: Fragment, replaceTop: Boolean) = open(fragment, replaceTop)

fun FragmentNavigator.setRoot(fragment: Fragment) = replaceRoot(fragment)

/** The player panel under the names StoryNavigator gives it and its states. */
typealias BottomSheetController = SlidingUpPlayerController
typealias DotsMenuState = SheetState

fun SlidingUpPlayerController.state(): SheetState = state

fun SlidingUpPlayerController.setState(newState: SheetState) = changeState(newState)

/** The dialogs open when the router is made: none. */
object InitialDialogs {
    @JvmField
    val list: List<Any?> = emptyList()
}

/** The episode whose description the description dialog shows, kept on the router while it opens. */
@Suppress("UNUSED_PARAMETER")
class PendingDescription(variant: Int, val story: Story?, val episode: StoryEpisode?)

/** A cover waiting for the router to open it. */
class PendingCover(val cover: Cover)

/** The screen a story of each content type is read in. */
enum class StoryLayout { Text, Audio, Video, Unknown }

fun storyLayoutOf(type: StoryType?): StoryLayout = when (type) {
    null -> StoryLayout.Unknown
    ChatType.video -> StoryLayout.Video
    ChatType.audioStory, ChatType.audioPerformance, ChatType.podcast, ChatType.audioBook -> StoryLayout.Audio
    ChatType.chat, ChatType.prose, ChatType.comics, ChatType.combo -> StoryLayout.Text
}

/** Any of the screens a story is read in. */
typealias StoryScreenFragment = Fragment

/** A story's cover screen, under the name StoryNavigator and the tariff timer give it. */
typealias FilterController = CoverFragment

/** The cover of the story [textId]; [source] is the catalog section type it was opened from. */
@Suppress("UNUSED_PARAMETER")
fun CoverFragment.Companion.newInstance(episodeIndex: Int?, textId: String, source: String?): CoverFragment =
    CoverFragment().apply {
        arguments = Bundle().apply {
            putString("story", textId)
            putString("sectionType", source)
        }
    }

/** Where in the catalog a cover was tapped, for the open-cover event. */
class CoverTrackingParams(
    val source: String?,
    val sectionId: String,
    val sectionTitle: String?,
    val position: Int,
    val screen: String?
) {
    /** The order of MultiLambda2's cover click (case 4): position, source, section title, section id, screen. */
    constructor(position: Int, source: String?, sectionTitle: String?, sectionId: String, screen: String?) :
        this(source, sectionId, sectionTitle, position, screen)
}

/** The cover's author, which the open-cover event reports as its origin. */
val Cover.category: String? get() = author

fun AnalyticsSender.log(event: AnalyticsEvent3) {
    launchTrack(event)
}

/** The store of the story last opened (SharedData), which the reader's start and opening the reading tab set. */
typealias LastStoryStore = SharedData

val SharedData.repository: SharedData get() = this

@Suppress("UNUSED_PARAMETER")
fun SharedData.update(owner: Any?, storyTextId: String) = setLastOpenedStory(storyTextId)

/** Where a purchase was opened from, as the paywall reports it. */
class PurchasePlace(val value: String)

object PurchasePlaces {
    @JvmField
    val story = PurchasePlace("story")

    @JvmField
    val audioStory = PurchasePlace("audio story")

    /** StoryRouter's names for them: a story, and an audio story. */
    @JvmField
    val primary = story

    @JvmField
    val secondary = audioStory
}

object DiscountPurchasePlaces {
    @JvmField
    val link = PurchasePlace("link")
}

/** The store this build is made for, under the names StoryNavigator gives it. */
typealias DefaultPlatformReader = BuildStore
typealias PlatformKind = StoreType

val BuildStore.platform: StoreType get() = current

/** A snackbar with [message] over [view], as the rest of the app shows one. */
fun showSnackbar(message: String, view: View, anchor: FrameLayout?) = AuthFlowUi.showSnackbar(message, view, anchor)

/** The activity's coordinator, which snackbars are shown over; the activity must have its views. */
val ActivityMainBinding?.coordinator: android.view.ViewGroup get() = this!!.mainCoordinator as android.view.ViewGroup

val ActivityMainBinding?.coordinatorLayout: View get() = coordinator

/**
 * The catalog as the root screen; this version's showcase takes no setting for its navigation, so
 * [navigationVisible] is not read (as Router.setNavigationVisible).
 */
@Suppress("UNUSED_PARAMETER")
fun WhiteShowcaseFragment.Companion.create(navigationVisible: Boolean = true): WhiteShowcaseFragment = WhiteShowcaseFragment()

/** The story's details dialog (its "storyTitle" and "shortAuthor" arguments), as StoryRouter opens it. */
typealias StoryInfoFragment = TrackingFragment

/** The subscription screen for a story (its "story", "objectId", "textId", "purchasePlace", "shortAuthor"). */
typealias PurchaseFragment = SubscriptionFragment

/** The invitation of friends that a link opens, as Router and StoryRouter open it. */
typealias StoryListViewModelHolder = FriendsFragment
typealias FriendsDialogFragment = FriendsFragment

/** The invitation of friends, reporting [place] as where it was opened. */
fun FriendsFragment.Companion.newInstance(place: String): FriendsFragment =
    FriendsFragment().apply { arguments = Bundle().apply { putString("place", place) } }

/**
 * This version reads every story in StoryFragment, whatever its format (as Router.storyFragment): the video and
 * the other stories' screens of StoryNavigator and StoryRouter are that screen.
 */
typealias VideoStoryFragment = StoryFragment
typealias FallbackStoryFragment = StoryFragment
typealias StoryChatFragment = StoryFragment
typealias AuthTopBarScaffold = StoryFragment
typealias RatingFragment = StoryFragment

/** The reader shows an error as a snackbar over its view (nothing while it has none). */
fun StoryFragment.showError(message: String) {
    view?.let { showSnackbar(message, it, null) }
}

/** The showcase's tab navigation: its host's controller, while its views live. */
val WhiteShowcaseFragment.navHost: androidx.navigation.NavController? get() = navController

val WhiteShowcaseFragment.navigation: androidx.navigation.NavController? get() = navController

val androidx.navigation.NavController.controller: androidx.navigation.NavController get() = this

fun androidx.navigation.NavController.currentEntry(): androidx.navigation.NavBackStackEntry? = currentBackStackEntry

/** Pops the back stack to [destinationId]; false when it is not on it. */
fun androidx.navigation.NavController.popTo(destinationId: Int, inclusive: Boolean): Boolean =
    popBackStack(destinationId, inclusive)

fun navigationOptions(block: androidx.navigation.NavOptionsBuilder.() -> Unit): androidx.navigation.NavOptions =
    androidx.navigation.navOptions(block)

/** The paywall-or-ads dialog for a story ([objectId], its title and content type), opened from [place]. */
fun PaywallOrAdsDialog.Companion.newInstance(
    objectId: String?,
    storyTitle: String?,
    contentType: String?,
    place: String,
    onClose: () -> Unit
): PaywallOrAdsDialog = PaywallOrAdsDialog().apply {
    arguments = Bundle().apply {
        putString("objectId", objectId)
        putString("storyTitle", storyTitle)
        putString("content type", contentType)
        putString("purchasePlace", place)
    }
    this.onClose = onClose
}

/** The episode's id: its object's. */
val StoryEpisode.id: String get() = objectId

/** The story-opened event, under the names the routers give it (a video story opened from a source). */
typealias ContentOpenedEvent = OpenEvent
typealias VideoOpenedEvent = OpenEvent

/** The player's close event and its actions, under StoryNavigator's names. */
typealias DotsMenuEvent = PlayerActionEvent
typealias DotsMenuAction = PlayerAction

/**
 * What StoryNavigator asks the activity to update before it opens a story chat: the upgrade tariff plate, refreshed
 * as StoryRouter refreshes it at the same step.
 */
fun MainActivity.overlayController(): fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer = upgradeTariffPlateViewModel

fun fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer.dismiss() = refresh()

/** Where the paywall's purchase place is kept before the payment dialog opens (StoryRouter's mainViewModel). */
fun MainActivity.screenTracker(): SharedData = sharedData

fun SharedData.track(purchasePlace: String) = setLastPurchasePlace(purchasePlace)

/** Shows the text [messageRes] (when given) as the activity's message, then goes on with [action]. */
fun MainActivity.displayMessage(messageRes: Int?, action: (() -> Unit)?) {
    if (messageRes != null) showMessage(getString(messageRes))
    action?.invoke()
}
