package unnamed

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The episode description sheet's playback buttons, as its layout's controls call them. */
interface ViewCallbacks {
    fun onRewindClick(view: View)

    fun onForwardClick(view: View)

    fun onPlayClick(view: View)
}

/**
 * The episode description sheet's model: the story whose audio trailer the sheet plays ([episodeData]), the
 * trailer's state ([playbackState]), and its play and skip buttons (15 seconds back or forward).
 */
class EpisodeDescriptionViewModel(private val playerStore: PlayerStore) : ViewModel() {
    val episodeData = MutableLiveData<Story?>(playerStore.currentStory)
    val playbackState = MutableLiveData<MediaState>(playerStore.getState())

    suspend fun onPlayClick() {
        playerStore.play()
        playbackState.value = playerStore.getState()
    }

    suspend fun onRewindClick() {
        playerStore.audioPlayer.seekBy(-SKIP_MS)
    }

    suspend fun onForwardClick() {
        playerStore.audioPlayer.seekBy(SKIP_MS)
    }

    private companion object {
        const val SKIP_MS = 15_000L
    }
}
