package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity

/*
 * What the end-of-episode screen (EndEpisodeViewModel) uses under its own names.
 */

/** The main activity's screen navigator. */
val MainActivity.compositeHandler: FragmentNavigator get() = navigator

/** The screen shown in the main container (or the bottom one). */
fun FragmentNavigator.getCurrentFragment(main: Boolean): Fragment? = currentFragment(main)

/** The story with this object id, from the cache first. */
suspend fun Stories.getStoryCacheElseNetwork(objectId: String): Story = loadStory(objectId)

/** The screen's coroutine error handler: logs under the screen's tag and shows the error (the catalog's AppErrorHandler). */
typealias TaggedScope = AppErrorHandler

/** Opens a story's cover: StoryRouter.openStory, which the end screen names through this router. */
fun Router.openStory(storyId: String) = activity?.storyRouter?.openStory(storyId)

/** A screen shows a failed load as a snackbar over its view: the network error, or that something went wrong. */
fun BaseFragmentParent.showError(error: fenbenor.me.core.AppError) {
    val view = view ?: return
    val text = getString(
        if (error is fenbenor.me.core.NetworkError) fenbenor.me.R.string.error_network_error
        else fenbenor.me.R.string.error_something_went_wrong
    )
    showSnackbar(text, view, null)
}

/** The "Rate" event (AnalyticsEvent2's type 3) under the end screen's name: flags, source and defaults as given. */
@Suppress("FunctionName")
fun PurchaseEvent(enabled: Boolean, source: String?, first: Boolean?, second: Boolean?, defaults: Int, type: Int): AnalyticsEvent2 =
    AnalyticsEvent2(enabled, source, first, second, defaults, type)

/** The keys the rating event's params are sent under. */
val AnalyticsEvent3.storyTitleKey: String get() = storyName
val AnalyticsEvent3.ratingKey: String get() = rating
val AnalyticsEvent3.storyAuthorKey: String get() = author

/** A story's saved progress under the end screen's name; its ratings are the episodes' ratings ("-1" the story's). */
typealias ReadStoryInfo = CoverSize

val CoverSize.Companion.DEFAULT: CoverSize get() = EMPTY

val CoverSize.ratingHistory: Map<String, Int>? get() = episodesRatings

fun CoverSize.copy(ratingHistory: Map<String, Int>?): CoverSize = copy(episodesRatings = ratingHistory)

/** The paywall boundary after an episode: the gate's playback request. */
typealias PaywallRequest = PlaybackRequest

/**
 * The request from the end screen's params: from the episode just read to the next one; a bought
 * story or a premium reader (or early access) is exempt, and the last episode is the source's
 * final one. The trial eligibility is not part of the gate's request.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PaywallRequest(
    storyId: String?,
    episodeIndex: Int,
    endOfPreviousEpisodeIndex: Int,
    premium: Boolean,
    closesToMain: Boolean,
    trialEligible: Boolean,
    hasEarlyAccess: Boolean,
): PlaybackRequest = PlaybackRequest(
    storyId.orEmpty(), endOfPreviousEpisodeIndex, episodeIndex, false, false, closesToMain, premium || hasEarlyAccess
)

/** Where the end screen asks for the next episode: the gate's places. */
typealias PurchaseSourceType = BlockPlace

/** Whether the episode may open now (AccessAllowed) or after a wait (BlockResult). */
fun EpisodePaywallGate.requestAccess(request: AccessRequest): AccessResult = checkAccess(request)

/** Waits out the gate's block, then asks again: true when the episode may open. */
suspend fun EpisodePaywallGate.awaitAccess(request: AccessRequest): Boolean {
    val result = checkAccess(request)
    if (result is BlockResult) kotlinx.coroutines.delay(result.delayMillis)
    return checkAccess(request) is AccessAllowed
}

/** Shares the story from the end screen (source "end of episode", as the player's share names its own). */
suspend fun ShareController.shareStory(storyId: String?) = shareProduct(ShareRequest(storyId.orEmpty(), null, "end of episode"))

/** The reader's episode state under the end screen's names: the episode's index and whether it is the last. */
val EpisodeState.currentEpisodeIndex: Int get() = episodeIndex

val EpisodeState.currentEpisodeIsLatest: Boolean get() = isLastEpisode

/** Goes back screen by screen (to the entry [name], when given) until [condition] holds or no screen is left to go back to. */
fun FragmentNavigator.onBackPressed(name: String?, condition: (androidx.fragment.app.Fragment?) -> Boolean) = popUntil(name, condition)

/** Whether the navigator is at its root screen (nothing left to go back to). */
fun FragmentNavigator.resetToRoot(): Boolean = manager.backStackEntryCount == 0

/** Closes the reader: goes back past the story screens; with [toCatalog] the catalog is then the only screen. */
fun Router.closeReader(toCatalog: Boolean) {
    val navigator = activity?.navigator ?: return
    navigator.popUntil(null) { it !is StoryFragment }
    if (toCatalog) openCatalog(false)
}
