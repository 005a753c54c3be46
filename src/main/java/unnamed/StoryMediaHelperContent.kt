package unnamed

import fenbenor.me.offline.DownloadedStoryStorage
import org.json.JSONArray
import org.json.JSONObject

/*
 * An episode's content as StoryMediaHelper's reader part reads it: the prose paragraphs, the combo
 * lines and the comics pages, each built from the episode's "content" (JsonListFactory's kinds 4
 * and 2), and the downloaded copy's stored episodes.
 */

/** The paragraphs of a prose episode. */
@Suppress("UNCHECKED_CAST")
val EpisodeInfo.proseContent: Lazy<List<Dialogue>>
    get() = lazy { JsonListFactory(StoryEpisode(listOf(episode), 0), 4).invoke() as List<Dialogue> }

/** The lines of a combo episode. */
@Suppress("UNCHECKED_CAST")
val EpisodeInfo.comboContent: Lazy<List<Any>>
    get() = lazy { JsonListFactory(StoryEpisode(listOf(episode), 0), 2).invoke() as List<Any> }

/** The pages of a comics episode: one per item of its "content", with the item's image. */
fun EpisodeInfo.pages(): List<ComicPage> {
    val content = episode.getJSONArray("content") ?: return emptyList()
    return (0 until content.length()).map { index ->
        val item = content.optJSONObject(index)
        ComicPage(item?.optString("image")?.takeIf { it.isNotEmpty() })
    }
}

/** The downloaded copy of the story with this id; null when it is not downloaded. */
suspend fun DownloadedStoryStorage.getDownloadedStory(storyId: String): DownloadedStoryDirectory? = loadStoryData(storyId)

/** The stored episodes of a downloaded story as their Parse JSON, in order; null when none is stored. */
suspend fun DownloadedStoryStorage.readEpisodesJson(story: DownloadedStoryDirectory): JSONArray? =
    readEpisodeManifests(story)?.let { episodes -> JSONArray(episodes.map { JSONObject(it.rawParseJson) }) }
