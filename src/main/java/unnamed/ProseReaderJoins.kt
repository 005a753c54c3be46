package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * What the prose reader (ReaderComposables) asks of the reader's view model, the router and the share
 * use case.
 */

/**
 * Loads the episode [episodeId] into [readData], at the paragraph that the story's saved progress names
 * when it is this episode, then takes the reader's settings from [settings]; a failure goes to error.
 */
suspend fun ReadersViewModel.load(episodeId: String, readData: MutableState<ReadData?>, settings: ReadersSettingsViewModel) {
    try {
        readData.value = loadReadData(episodeId)
        readerSettings.value = settings.colors.value
    } catch (e: AppError) {
        error.value = e
    }
}

@Suppress("UNCHECKED_CAST")
private suspend fun loadReadData(episodeId: String): ReadData = withContext(Dispatchers.IO) {
    try {
        val episode = ParseQuery.getQuery<ParseObject>("Episode").get(episodeId)
        val story = episode.getParseObject("story")
        val episodes = ParseQuery.getQuery<ParseObject>("Episode").whereEqualTo("story", story).orderByAscending("order").find()
        val index = episodes.indexOfFirst { it.objectId == episodeId }
        val paragraphs = (JsonListFactory(StoryEpisode(listOf(episode), 0), 4).invoke() as List<Paragraph>).map { it.children }
        val storyId = story?.objectId.orEmpty()
        val progress = ReadingProgressStore.progressFor(storyId)
        val links = if (index < 0) EpisodeLinks(null, null)
            else EpisodeLinks(episodes.getOrNull(index - 1)?.objectId, episodes.getOrNull(index + 1)?.objectId)
        ReadData(
            ReaderEpisode(episodeId, episode.getString("title").orEmpty(), episode.getString("coverImage"), storyId, index),
            paragraphs,
            if (progress != null && progress.episodeIndex() == index) progress.position else 0,
            links,
        )
    } catch (error: ParseException) {
        throw if (error.code == ParseException.CONNECTION_FAILED) NetworkError(error) else OtherError(error)
    }
}

/**
 * Keeps the paragraph that is first on screen as [data]'s place and as the story's saved progress while
 * [listState] scrolls; once the item [lastParagraphKey] shows, the place is the last paragraph, and the first
 * time it does the story's screen finishes the episode.
 */
suspend fun ReadersViewModel.trackProgress(data: ReadData?, paragraphs: List<String>, listState: LazyListState, lastParagraphKey: String) {
    if (data == null) return
    var finished = false
    snapshotFlow {
        if (listState.layoutInfo.visibleItemsInfo.any { it.key == lastParagraphKey }) paragraphs.size - 1
        else listState.firstVisibleItemIndex
    }.collect { index ->
        data.paragraphIndex = index
        ReadingProgress.save(data.episode.storyId, data.episode.index, index, 0L, System.currentTimeMillis())
        if (index == paragraphs.size - 1 && !finished) {
            finished = true
            (App.di.direct.instance<Router>().activity?.navigator?.currentFragment(true) as? StoryFragment)?.finishEpisode(null)
        }
    }
}

/** The reader is on screen: an expanded player gives way to it. */
fun Router.onReaderShown(data: ReadData?) {
    if (data != null && playerController?.state == SheetState.Expanded) {
        playerController?.changeState(SheetState.Collapsed)
    }
}

/** Shares the story of the episode that is read, from the reader; nothing while none is loaded. */
suspend fun ShareController.share(data: ReadData?, paragraphIndex: Int) {
    if (data != null) shareProduct(ShareRequest(data.episode.storyId, null, "reader"))
}
