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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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

/** The auth banner's kind, as AuthBannerDialogFragment reads it from "auth_banner_type". */
typealias AuthBannerType = PlaybackEvent

/** Where a purchase was opened from, under StoryRouter's name. */
typealias Flag = PurchasePlace

/** StoryRouter's paywall dialog for a story, opened from [place]; [onClose] runs when it closes (as Router.openPurchase). */
fun SubscriptionPaywallOrAdsFragment.Companion.newInstance(
    objectId: String?,
    storyTitle: String?,
    contentType: String?,
    place: String,
    onClose: () -> Unit
): SubscriptionPaywallOrAdsFragment = SubscriptionPaywallOrAdsFragment().apply {
    this.objectId = objectId
    this.storyTitle = storyTitle
    this.contentType = contentType
    purchasePlace = place
    paywallCallback = onClose
}

/** The subscription screen's place by content type: 1 (audio stories) opens it as the audio story's. */
object SubscriptionFragmentMappings {
    @JvmField
    val contentTypeMapping: IntArray = IntArray(ChatType.values().size).also { it[ChatType.audioStory.ordinal] = 1 }
}

/** The episode's id: its object's. */
val EpisodeInfo.id: String get() = episode.objectId

/** The showcase's tab bar, under StoryRouter's name. */
val FragmentWhiteShowcaseBinding?.bottomNavigation: android.view.View get() = this!!.navView

fun androidx.navigation.NavController.currentDestination(): androidx.navigation.NavDestination? = currentDestination

/** A destination under StoryRouter's names: its own info and its id. */
val androidx.navigation.NavDestination.info: androidx.navigation.NavDestination get() = this

val androidx.navigation.NavDestination.destinationId: Int get() = id

fun androidx.navigation.NavController.navigateTo(destinationId: Int, args: Bundle?, options: androidx.navigation.NavOptions?) =
    navigate(destinationId, args, options)

/** The paywall dialog's router, as StoryRouter asks for it. */
fun SubscriptionPaywallOrAdsFragment.router(): Router = router

/** The user's stored language ("lang"), blank as none. */
val com.parse.ParseUser.language: String? get() = getString("lang")?.takeIf { it.isNotBlank() }

/** Signed in with an account of one of the providers (not as a guest). */
fun AccountSession.isAuthorized(): Boolean = hasLinkedProvider()

/** The offer a link names: this version's links name it by specialOfferName. */
val fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Parameters.offerId: String get() = name

val fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Parameters.code: String get() = name

/** Where the link came from: this version's links carry no source. */
val fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink.Parameters.source: String? get() = null

/**
 * The model StoryRouter refreshes before it opens a story: the upgrade tariff plate (MainActivity's
 * upgradeTariffPlateViewModel, which it also refreshes on resume).
 */
typealias ActivityModel = fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

val MainActivity.activityModel: Lazy<ActivityModel> get() = lazyOf(upgradeTariffPlateViewModel)

/**
 * Where the paywall's purchase place goes before the payment dialog opens: the stored last purchase
 * place, which the payment's completion reads (the upgrade paywall writes it the same way).
 */
fun MainActivity.mainViewModel(): SharedData = sharedData

fun SharedData.onConfirmationRequested(purchasePlace: String) = setLastPurchasePlace(purchasePlace)

/** StoryRouter's root change: [onReplace] (a [RootReplaceCallback]) drops the back stack and shows the new root. */
@Suppress("UNUSED_PARAMETER")
fun FragmentNavigator.replaceRoot(fragment: Fragment, onReplace: () -> Unit) = onReplace()

/** StoryRouter's activity job is one of MainActivity's coroutine jobs (the variant picks it). */
typealias ActivityTask = MainActivityJob

/** Launches a job written as a suspend function of the scope, as the other launchJob does ([mask] 1 and 2 default the context and start). */
fun Coroutines.launchJob(
    scope: CoroutineScope?,
    context: kotlin.coroutines.CoroutineContext?,
    start: kotlinx.coroutines.CoroutineStart?,
    block: suspend (CoroutineScope) -> Unit,
    mask: Int
): Job = scope!!.launch(
    if (mask and 1 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context,
    if (mask and 2 != 0 || start == null) kotlinx.coroutines.CoroutineStart.DEFAULT else start
) { block(this) }

/** The paywall dialog's layout root, under StoryRouter's name. */
val CommentData.contentLayout: android.view.View get() = root
