package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import fenbenor.me.MainActivity
import fenbenor.me.entities.Cover
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * What the cover screen's model (CoverViewModel) and its fragment read of the story, its episodes,
 * the catalog, the activity and the router, under the names they give them.
 */

typealias Categories = CategoryRepository

typealias Category = CategoryItem

/** The story's categories, in the story's language (the cached copy first). */
suspend fun CategoryRepository.getCategories(story: Story): List<CategoryItem> = getCategoriesCached(story)

/** The story's author line. */
val Story.displayName: String? get() = getShortAuthor()

/** The story's genre. */
val Story.categoryName: String? get() = genre()

val Story.contentType: ContentType? get() = getContentType()

/** The cover test that may change the story's cover, title and texts. */
val Story.abTest: CoverAbTestManager? get() = textRepository

/** The tested variant of the story with this text id, or null. */
fun CoverAbTestManager.variantFor(textId: String?): StoryRecord? = findTest(textId)

/** The tagline of the tested variant of the story with this text id, or null. */
fun CoverAbTestManager.tagline(textId: String?): String? = findTest(textId)?.parseObject?.getString("tagline")

/** Whether the episode may be saved for reading offline. */
val EpisodeInfo.isDownloadable: Boolean get() = episode.getBoolean("isDownloadable")

/** Whether the episode has an audio trailer. */
val EpisodeInfo.hasAudioTrailer: Boolean get() = !episode.getString("audioTrailerURL").isNullOrEmpty()

/** The paywall set on the episode, or null. */
val EpisodeInfo.paywall: Any? get() = episode.get("paywall")

val EpisodeInfo.coverUrl: String? get() = episode.getString("coverImage")

/** Whether the cover is marked new, or exclusive (by its release status and tags). */
val Cover.isNew: Boolean get() = releaseStatus == "new"

val Cover.isExclusive: Boolean get() = tags?.contains("exclusive") == true

/** An episode may be opened when it is free or the user has premium. */
fun episodeAccess(@Suppress("UNUSED_PARAMETER") story: Story, episode: EpisodeInfo, isPremium: Boolean): AccessState =
    if (episode.isFree || isPremium) AccessState.AVAILABLE else AccessState.BLOCKED

/**
 * Whether the episode is out: released once its publication date has passed (by the app's
 * reference clock), else upcoming on that date at that time. An episode without a date is out.
 */
@Suppress("UNUSED_PARAMETER")
fun GetReleaseStatus.getStatus(type: ContentType?, episode: EpisodeInfo, progress: StoryProgress?): ReleaseStatus {
    val published = episode.publishedAt ?: return ReleaseStatus.Released
    val now = Date(clock.getReferenceTime() ?: System.currentTimeMillis())
    if (!published.after(now)) return ReleaseStatus.Released
    return ReleaseStatus.Upcoming(
        DateFormat.getDateInstance(DateFormat.LONG).format(published),
        DateFormat.getTimeInstance(DateFormat.SHORT).format(published)
    )
}

/** Access shared with the user (PremiumStatusManager.subscription) counts like a trial: as access. */
fun kotlinx.coroutines.flow.StateFlow<SharedPremium>.isTrial(): Boolean = value.isActive()

/** Starts the early access purchase of a scheduled episode of the story. */
fun InAppManager.unlockEpisode(episodeIndex: Int, storyId: String) = startPurchase(episodeIndex, storyId)

/** The covers the catalog gave, by story id, for the cover's model to look up. */
private val knownCovers = ConcurrentHashMap<String, Cover>()

/** Stories like this one: the catalog's recommendations without the story itself. */
suspend fun Catalog.similar(story: Story): Resource<List<Cover>> = try {
    val covers = loadRecSysCovers().filter { it.storyId != story.id }
    covers.forEach { cover -> cover.storyId?.let { knownCovers[it] = cover } }
    Resource.success(covers)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Resource.Failure(e)
}

/** The catalog's cover of the story, when the catalog gave one. */
@Suppress("unused")
fun Catalog.cover(storyId: String): Cover? = knownCovers[storyId]

/** The age check before a story opens: true when it may open for [owner]. */
suspend fun MainActivity.checkAgeRestriction(ageLimit: Int?, owner: StoryOwner?): Boolean = checkAgeAccess(ageLimit, owner)

fun MainActivity.screenStack(): ChatScreenStack = ChatScreenStack(navigator)

/** The player panel, to collapse it before a reader opens. */
fun MainActivity.playerView(): SlidingUpPlayerController? = (this as DIAware).di.direct.instance<Router>().playerPanel

fun SlidingUpPlayerController.collapse() = changeState(SheetState.Collapsed)

/** Opens [fragment] over the current screen, which Back returns to with [addToBackStack] (in its place without). */
fun FragmentNavigator.push(fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) = open(fragment, !addToBackStack)

/** The chat reader under the name the cover's model gives it. */
typealias ChatFragment = StoryFragment

fun StoryFragment.Companion.newInstance(textId: String): StoryFragment = newInstance(null, textId, null)

/** The mode the story's audio plays in, kept in the screen's arguments. */
var StoryFragment.playbackMode: PlaybackMode?
    get() = arguments?.getString("playbackMode")?.let { PlaybackMode.valueOf(it) }
    set(value) {
        arguments = (arguments ?: Bundle()).apply { putString("playbackMode", value?.name) }
    }

/** The cover test, from the app's container. */
val Router.coverABTest: CoverAbTestManager
    get() = (ContextUtil.appContext as DIAware).di.direct.instance()

/** Shows the episode's description over the cover: the story router keeps the episode that its model reads. */
fun Router.openEpisodeDescription(story: Story, episode: EpisodeInfo) {
    activity?.storyRouter?.showEpisodeDescription(story, episode)
}

/* The event keys under the cover's names. */
val AnalyticsEvent3.episodeKey: String get() = episode
val AnalyticsEvent3.durationKey: String get() = "duration"
val AnalyticsEvent3.categoryKey: String get() = "category"

/** The cover's audio trailer button, as the cover screen observes it. */
val CoverViewModel.trailerState: LiveData<AudioTrailerButton> get() = audioTrailerButton
