package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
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
