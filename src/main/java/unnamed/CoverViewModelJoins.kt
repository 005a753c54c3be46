package unnamed

import android.content.Context
import fenbenor.me.offline.DownloadedStoryStorage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The story sources of the cover screen's model (CoverViewModel), under the names it calls them by.
 */

/**
 * The story with this text id (or object id): the cached copy first when there is one, then the copy
 * the network gives, so a cover opened from the cache refreshes once it is loaded.
 */
fun Stories.observeStory(textId: String?): Flow<Story> = flow {
    val repository = this@observeStory as StoriesRepository
    val story = repository.load(requireNotNull(textId) { "No story id" })
    emit(story)
    emit(repository.getStoryByTextIdNetworkOnly(story.getTextId()))
}

/**
 * The downloaded copy of the story. A story that is not downloaded cancels the flow that asks, so
 * that it ends with no story (the cover of a missing story) and no failure reaches its scope.
 */
suspend fun DownloadedStoryStorage.getStory(storyId: String?): Story {
    val id = requireNotNull(storyId) { "No story id" }
    return loadStory(id) ?: throw CancellationException("Story $id is not downloaded")
}

/** Whether the story has a downloaded copy. */
fun DownloadedStoryStorage.isDownloaded(storyId: String): Boolean = readManifest(storyId) != null

/** The episodes of the story, in their order. */
@Suppress("UNUSED_PARAMETER")
suspend fun Episodes.getEpisodes(story: Story, textId: String?): List<Episode> = load(story)

/** The application's context. */
fun appContext(): Context = ContextUtil.appContext

/** Whether the device has a network that reaches the internet. */
fun isOnline(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

/** Opens the reader of the story with this text id, in the reader of [type]; with [addToBackStack] Back returns to the current screen. */
fun Router.openReader(textId: String, type: ContentType, addToBackStack: Boolean) = openStory(textId, type, !addToBackStack)
