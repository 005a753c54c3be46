package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Another version's episode screen model, which CallbackDispatcher kind 7 starts an episode task in
 * (EpisodeTask) once the episode is known; no screen of the tree has one. The end-of-episode screen
 * (EndOfEpisodeFragment) shares it with its activity and reads the episode just read from
 * [episodeState]; nothing of the tree sets it, so that screen takes its arguments.
 */
open class EpisodeViewModel : ViewModel() {
    val episodeState = MutableLiveData<EpisodeScreenState?>(null)
}

/**
 * The episode just read as the end-of-episode screen reads it: its story and episode, and the story
 * and episode number that the rating goes to.
 */
class EpisodeScreenState(
    val story: Story?,
    val episode: EpisodeInfo?,
    val ratingEpisodeNum: Int,
    val ratingStory: Story,
)
