package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import fenbenor.me.core.Result
import fenbenor.me.entities.Cover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stories the screens look up (bound in the container). */
interface Stories

/** Stories read from the Parse "Story" class (ParseStoryRepository). */
interface StoriesRepository : Stories {
    suspend fun getCharactersNetworkOnly(storyId: String): Result<List<CharacterInfo>>

    suspend fun getCharactersNetworkElseCache(storyId: String): Result<List<CharacterInfo>>

    suspend fun getCover(textId: String): Cover?

    suspend fun getStoryCacheElseNetwork(objectId: String): Story

    suspend fun getStoryByTextIdCacheFirst(textId: String): Story

    suspend fun getStoryByTextIdNetworkOnly(textId: String): Story

    /** The A/B test manager that the stories it makes carry (Story's second argument). */
    fun getScope(): CoverAbTestManager

    /**
     * MainActivity's load: the story with this text id, from the cache first. An id that no story
     * has as its text id is taken as the story's object id, which the cover and the end screen give.
     */
    suspend fun load(textId: String): Story = try {
        getStoryByTextIdCacheFirst(textId)
    } catch (e: OtherError) {
        getStoryCacheElseNetwork(textId)
    }
}

/** One episode of a story, numbered from 1 in the story's order. */
class EpisodeInfo(val story: Story, val episode: ParseObject, val number: Int) {
    fun isLocked(): Boolean = !episode.getBoolean("isFree")

    /** Readable in full, not only as a preview: the episode is free. */
    fun isComplete(): Boolean = !isLocked()

    /** Seconds of a locked episode's audio that may be heard as a preview; null when it has none. */
    val previewDuration: Double? get() = episode.getNumber("audioSampleDuration")?.toDouble()
}

/** EpisodeInfo under the name that Cover and the audio service give it. */
typealias Episode = EpisodeInfo

/** The episodes of a story, from the Parse "Episode" class in their "order". */
class Episodes {
    suspend fun load(story: Story): List<EpisodeInfo> = withContext(Dispatchers.IO) {
        val query = ParseQuery.getQuery<ParseObject>("Episode")
        query.whereEqualTo("story", story.story)
        query.orderByAscending("order")
        val found = try {
            query.find()
        } catch (error: ParseException) {
            throw if (error.code == ParseException.CONNECTION_FAILED) NetworkError(error) else OtherError(error)
        }
        found.mapIndexed { index, episode -> EpisodeInfo(story, episode, index + 1) }
    }
}

/** Story under the name that the reader's and downloads' files give it (ContentEvent(story, coverTests)). */
typealias ContentEvent = Story

/** The catalog screens' data (CatalogRepository): the sections, shelves and pages of the showcase. */
interface Catalog : CatalogSource {
    suspend fun loadRecSysCovers(): List<fenbenor.me.entities.Cover>

    suspend fun loadShelves(): List<fenbenor.me.framework.Shelve>

    suspend fun loadPage(page: Int, parentId: String): fenbenor.me.entities.Page

    suspend fun loadSections()
}
