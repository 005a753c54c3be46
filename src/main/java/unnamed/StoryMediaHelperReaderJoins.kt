package unnamed

import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.DownloadedStoryStorage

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
