package unnamed

import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.DownloadedStoryStorage
import org.json.JSONObject

/*
 * The reader's loads that StoryMediaHelper's reader part calls under its own names: the saved
 * progress (ReadingProgressStore) and the story to read (ReaderStoryLoader).
 */

/** The saved reading progress of a story, null when it has none. */
fun readingProgressFor(contentId: String): ReadingProgressStore.Progress? = ReadingProgressStore.progressFor(contentId)

/** The story to read: the downloaded copy of the resume target when it is this story's, else the loaded one. */
suspend fun loadStoryForReading(
    stories: StoriesRepository,
    storage: DownloadedStoryStorage,
    textId: String,
    target: ReaderResumeTarget?,
): Story = if (target != null) ReaderStoryLoader.load(stories, storage, textId, target) else stories.load(textId)

/** The episodes of the downloaded copy of a story, in their order; null when it is not downloaded. */
suspend fun DownloadedStoryStorage.getEpisodes(storyId: String): List<EpisodeInfo>? {
    val story = loadStory(storyId) ?: return null
    val directory = loadStoryData(storyId) ?: return null
    val episodes = readEpisodeManifests(directory) ?: return null
    return episodes.mapIndexed { index, episode ->
        EpisodeInfo(story, DownloadedStoryStorage.toParseObject(JSONObject(episode.rawParseJson)), index + 1)
    }
}
