package unnamed

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

/** Saves the listening position of the audio service's episode when playback pauses. */
class ControllerCallback(val service: AudioService) : MediaControllerCompat.Callback() {
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        val playbackState = state ?: return
        if (playbackState.state == PlaybackStateCompat.STATE_PAUSED && playbackState.position > 0L) {
            service.saveProgress(playbackState.position, false)
        }
    }
}
