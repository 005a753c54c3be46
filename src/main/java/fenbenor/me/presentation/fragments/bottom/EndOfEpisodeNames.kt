package fenbenor.me.presentation.fragments.bottom

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.AppLogger
import unnamed.BackUpUtil
import unnamed.CoverSize
import unnamed.EpisodeInfo
import unnamed.PurchaseOrigin
import unnamed.ReadersViewModel
import unnamed.Router
import unnamed.Stories
import unnamed.getStoryCacheElseNetwork
import unnamed.Story
import unnamed.purchaseStory

/* What the end-of-episode screen (EndOfEpisodeFragment) reads under its own names. */

/** The id the backend rates a story by (its object id). */
val Story.storyId: String get() = getObjectId()

/** The title shown (its A/B-tested title, else its own). */
val Story.displayTitle: String get() = getLocalizedTitle()

val Story.author: String? get() = getShortAuthor()

/** The episode's place among the story's episodes, from 0. */
val EpisodeInfo.index: Int get() = number - 1

val EpisodeInfo.title: String? get() = episode.getString("title")

fun BackUpUtil.findRating(storyId: String): CoverSize? = getRating(storyId)

fun BackUpUtil.toMap(rating: CoverSize): Map<String, Any?> = toJson1(rating)

/** The episodes' ratings ("-1" the story's). */
val CoverSize.ratings: Map<String, Int>? get() = episodesRatings

fun CoverSize.copy(ratings: Map<String, Int>?): CoverSize = copy(episodesRatings = ratings)

/**
 * Goes on to the episode after the one just read: the reader moves to it (its paywall gate stops
 * at a locked one) and this screen closes.
 */
fun EndOfEpisodeFragment.openNextEpisode() {
    val storyId = objectId ?: return
    if (direct.instance<ReadersViewModel>().openNextEpisode(episodeIndex, storyId, false) && isAdded) {
        parentFragmentManager.popBackStack()
    }
}

/** Opens the story's paywall for the paid next episode (as the built end screen's loadStoryState does). */
fun EndOfEpisodeFragment.openNextEpisodePurchase() {
    val storyId = objectId ?: return
    viewLifecycleOwner.lifecycleScope.launch {
        val story = try {
            direct.instance<Stories>().getStoryCacheElseNetwork(storyId)
        } catch (e: Exception) {
            AppLogger.logError("EndOfEpisodeFragment", "load story", e)
            return@launch
        }
        direct.instance<Router>().purchaseStory(story, PurchaseOrigin.END_OF_EPISODE) {}
    }
}
