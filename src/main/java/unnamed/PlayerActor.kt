package unnamed

import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The player screen's buttons (PlayerFragment): they drive the audio service through the
 * activity's media connection, as the compact player does (MediaActionJob): forward is +30 s,
 * backward -15 s, a seek is a position on the screen's 0..[SEEK_SCALE] bars, the cover button
 * opens the story that plays and share shares it. The click handlers take the clicked view so
 * that they serve as click listeners. The screen's view model is not read.
 */
class PlayerActor(private val viewModel: ViewModel, private val activity: FragmentActivity) {
    /** The activity's own container, which holds its media connection and share controller. */
    private val di: DI by lazy { closestDI(null, activity) }
    private val connection: MediaConnection by lazy { di.direct.instance() }
    private val router: StoryRouter by lazy { di.direct.instance() }
    private val shareController: ShareController by lazy { di.direct.instance() }

    /** Media keys then change the music volume, as when playback starts from the cover. */
    fun play(v: View?) {
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
        connection.transportControls()?.play()
    }

    fun pause(v: View?) {
        connection.transportControls()?.pause()
    }

    /** The mini player's close button (shown while paused) stops playback. */
    fun close(v: View?) {
        connection.transportControls()?.stop()
    }

    /** The speed button: the service moves on to its next playback rate (its session's NEXT_PLAYBACK_RATE action). */
    fun nextPlaybackRate(v: View?) {
        connection.transportControls()?.sendCustomAction("NEXT_PLAYBACK_RATE", null)
    }

    /** Not clamped to the duration, as in the compact player. */
    fun forward(v: View?) {
        val state = connection.playbackState.value ?: return
        if (state.position != PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN) {
            connection.transportControls()?.seekTo(state.position + 30000)
        }
    }

    fun backward(v: View?) {
        val state = connection.playbackState.value ?: return
        if (state.position != PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN) {
            connection.transportControls()?.seekTo(state.position - 15000)
        }
    }

    /** [progress] is in 0..[SEEK_SCALE]; without a known duration nothing is sought. */
    fun seekTo(progress: Int) {
        val metadata = connection.metadata.value ?: return
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        if (duration != -1L && duration != 0L) {
            connection.transportControls()?.seekTo(duration * progress / SEEK_SCALE)
        }
    }

    /** Nothing opens while the service has no story loaded. */
    fun openStory(v: View?) {
        val playing = connection.currentEpisode() ?: return
        router.openStory(playing.storyId)
    }

    /** Shares the story that the service has loaded, if any. */
    fun share(v: View?) {
        val playing = connection.currentEpisode() ?: return
        activity.lifecycleScope.launch {
            shareController.shareProduct(ShareRequest(playing.storyId, null, "player"))
        }
    }

    companion object {
        /** The max of the player screen's seek and progress bars (PlayerFragment.seekBarMaxValue). */
        const val SEEK_SCALE = 4000L
    }
}
