package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import fenbenor.me.core.AppError
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The story [storyKey]'s reader, as StoryFragment draws it (StoryUI): loads the story and its episodes, then shows
 * the episode its saved progress names (the first without one) in ReaderScreen, or the load's error. ReaderScreen
 * takes no close action, so [onClose] is not called here.
 */
@Composable
fun StoryReader(storyKey: String, @Suppress("UNUSED_PARAMETER") onClose: () -> Unit) {
    val di = currentDi()
    val episodeId = remember(storyKey) { mutableStateOf<String?>(null) }
    val error = remember(storyKey) { mutableStateOf<AppError?>(null) }
    LaunchedEffect(storyKey) {
        try {
            val story = (di.direct.instance<Stories>() as StoriesRepository).load(storyKey)
            val episodes = di.direct.instance<Episodes>().load(story)
            val index = ReadingProgressStore.progressFor(story.contentId())?.episodeIndex() ?: 0
            episodeId.value = (episodes.getOrNull(index) ?: episodes.firstOrNull())?.episode?.objectId
        } catch (e: AppError) {
            error.value = e
        }
    }
    error.value?.let { ReaderError(it) }
    episodeId.value?.let { ReaderScreen(it) }
}
