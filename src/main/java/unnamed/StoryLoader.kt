package unnamed

import com.parse.ParseObject
import com.parse.ParseQuery

/**
 * Loads stories by object id for the suggestion enrichment (PurchaseRestorer); each story reads
 * its cover through the cover A/B tests.
 */
class StoryLoader(private val abTests: CoverAbTestManager) {
    suspend fun fetchStories(ids: List<String>): List<Story> {
        val query = ParseQuery.getQuery<ParseObject>("Story")
        query.whereContainedIn("objectId", ids)
        val found = query.findInBackground().await() ?: emptyList()
        return found.map { Story(it, abTests) }
    }

    /** Holds the reader's story load (StoryLoaderReader.kt: ReaderStoryLoader's). */
    companion object
}

/** The story's Parse record. */
val Story.record: ParseObject get() = story

/** The cover a suggestion shows for the story. */
fun Story.coverUrl(): String? = getCoverImage()

/**
 * The line a suggestion shows under the story's name (CachedStoryPresentation's author,
 * StoryPresentation's name): the story's short author.
 */
fun Story.storyTitle(): String? = getShortAuthor()
