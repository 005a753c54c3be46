package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import fenbenor.me.MainActivity
import fenbenor.me.entities.Cover
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.Job

/*
 * The names StoryRouter (the router as yet another version of the app wrote it) gives what StoryNavigator's joins,
 * the activity, its navigator and the player panel already do.
 */

/** Where in the catalog a cover was tapped, under StoryRouter's names. */
typealias ClickEvent = CoverTrackingParams

val CoverTrackingParams.sectionType: String? get() = source

val CoverTrackingParams.screenName: String? get() = screen

typealias Analytics2 = TrackingEvent

typealias EventLog = AnalyticsSender

fun AnalyticsSender.send(event: AnalyticsEvent3) {
    launchTrack(event)
}

object Bundles {
    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

fun MainActivity.accessGate(): OnboardingFlow = onboardingFlow

fun OnboardingFlow.isAllowed(owner: StoryOwner?, fragment: Fragment?): Boolean = isCurrentOwner(owner, fragment)

/** The session's owner, which a queued screen change must still match. */
fun AccountSession.session(): OnboardingOwner? = currentOwner()

fun AccountSession.accountId(): String = currentUserIdOrEmpty()

fun FragmentNavigator.topFragment(main: Boolean): Fragment? = currentFragment(main)

fun SlidingUpPlayerController.currentState(): SheetState = state

fun SlidingUpPlayerController.moveTo(newState: SheetState) = changeState(newState)

typealias LaunchedTask = Job
typealias Cancellable = Job

/** The place a purchase was opened from, under StoryRouter's name for it. */
val PurchasePlace.place: String get() = value

/**
 * StoryRouter's queued screen change: [dialog] shown on the activity's queue while [owner] is still the session's.
 * Its index 4 is this version's number for the show-dialog case, which OpenDialogAction numbers 1.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun TypeDescriptor(activity: MainActivity, owner: OnboardingOwner?, dialog: Fragment, kind: Int): () -> Any? =
    OpenDialogAction(activity, owner, null, null, dialog as DialogFragment, 1)

fun MainActivity.enqueue(action: () -> Any?) = enqueueAction(action)

/** The catalog as the root screen, as StoryRouter makes it ([mask] marks the defaulted arguments). */
object WhiteShowcaseFactory {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun create(companion: WhiteShowcaseFragment.Companion, navigationVisible: Boolean, mask: Int): WhiteShowcaseFragment =
        companion.create(navigationVisible)
}

fun LifecycleWaiter.scopeOf(lifecycle: Lifecycle) = LifecycleScopes.scopeOf(lifecycle)

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle

/** The screens StoryNavigator and StoryRouter name for what the tree holds under other names. */
internal typealias EpisodeDescriptionDialog = EpisodeDescriptionFragment
typealias AuthorFragment = StoriesByAuthorFragment
typealias StoryFragment2 = StoryFragment
typealias LoginType = AuthFlowMode

/** The screen a story of [type] is read in, as StoryRouter numbers it (chat, audio, video, other). */
fun Coroutines.toStoryMode(type: StoryType?): StoryLayout = storyLayoutOf(type)

/** The end-of-episode panel over a cover, which opening another story pops first (StoryNavigator's overlay). */
typealias OverlayFragment = EndEpisodeViewModel

/** The navigator a paywall dialog routes through, under StoryNavigator's name for it. */
fun PaywallOrAdsDialog.getRouter2(): StoryNavigator = router2

/** The cover's content type, as StoryRouter reads it. */
fun Cover.contentType(): StoryType? = getContentType()
