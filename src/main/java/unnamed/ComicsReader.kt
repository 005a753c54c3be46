package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * The comics reader of ReaderScreens (ProseLoader, ChapterNavigation, ProseScreen): the episode's pages as image
 * URLs, what the reader's view model holds for it, and the pieces the screens call under their own names.
 */

/** The settings the comic image's transform gestures restart on (ComicImage's pointer input key): one set. */
enum class GestureSettings { Default }

/** The episode's header as the comics reader shows it (ComicEpisode is a downloaded episode's pages): its title, and whether its story goes on ("continued"). */
class ComicHeader(val title: String?, val hasNews: Boolean)

/**
 * The comics episode shown: its story's object id, the episode, its pages' image URLs, whether it is free, its index
 * among the story's episodes and the saved scroll position (the progress's line of that episode, else 0).
 */
class ComicReadState(
    val storyId: String,
    val episode: ComicHeader,
    val paragraphs: List<String?>?,
    val isFree: Boolean?,
    val index: Int,
    val scrollPosition: Int,
)

/** What the reader's view model keeps for the comics reader: the episode shown and the end params (the load's error is its own). */
class ComicsLoad : AutoCloseable {
    val state: MutableState<ComicReadState?> = mutableStateOf(null)
    val endEpisodeParams = MutableStateFlow<EndEpisodeFragmentParams?>(null)

    override fun close() = Unit
}

private const val COMICS_LOAD_KEY = "unnamed.ComicsLoad"

/** The comics load of this view model, made on first use and closed with it. */
private val ReadersViewModel.comicsLoad: ComicsLoad
    get() = getCloseable(COMICS_LOAD_KEY) ?: ComicsLoad().also { addCloseable(COMICS_LOAD_KEY, it) }

val ReadersViewModel.state: MutableState<ComicReadState?> get() = comicsLoad.state

val ReadersViewModel.endEpisodeParams: MutableStateFlow<EndEpisodeFragmentParams?> get() = comicsLoad.endEpisodeParams

/** Loads the episode [episodeId], its story and the story's episodes into [state]; a failed load sets [error]. */
suspend fun ReadersViewModel.loadEpisode(episodeId: String) {
    try {
        val found = withContext(Dispatchers.IO) {
            try {
                ParseQuery.getQuery<ParseObject>("Episode").get(episodeId)
            } catch (e: ParseException) {
                throw if (e.code == ParseException.CONNECTION_FAILED) NetworkError(e) else OtherError(e)
            }
        }
        val stories = App.di.direct.instance<Stories>() as StoriesRepository
        val story = stories.getStoryCacheElseNetwork(found.getParseObject("story")?.objectId ?: throw OtherError(null))
        val episodes = Episodes().load(story)
        val index = episodes.indexOfFirst { it.episode.objectId == episodeId }.coerceAtLeast(0)
        val episode = episodes.getOrNull(index) ?: EpisodeInfo(story, found, 1)
        val progress = ReadingProgressStore.progressFor(story.contentId())?.takeIf { it.episodeIndex() == index }
        state.value = ComicReadState(
            story.id,
            ComicHeader(episode.episode.getString("title"), story.story.getBoolean("continued")),
            episode.pages().map { it.imageUrl },
            episode.isFree,
            index,
            progress?.position ?: 0,
        )
        val last = index >= episodes.size - 1
        endEpisodeParams.value = ReadersViewModel.endEpisodeParams(
            EpisodeState(
                story, episodes.size, episode, index, last, episodes, emptyList(), emptyList(),
                episode.parts.value, 0, if (last) episodes.firstOrNull() ?: episode else episodes[index + 1],
                null, null, null
            )
        )
    } catch (e: AppError) {
        error.value = e
    }
}

/** The top bar's share action: the shown episode's story, shared from the reader. */
suspend fun ShareController.share(state: ComicReadState) = shareProduct(ShareRequest(state.storyId, null, "reader"))

/** The end-of-episode section under the pages: the end screen's face in MultiLambda2Faces. */
@Composable
fun EndEpisodeScreen(params: EndEpisodeFragmentParams) = CommonUtils.EndEpisodeScreen(params, currentComposer, 0)
