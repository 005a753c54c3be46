/*
 * Gathers listening statistics from media controller callbacks and submits one report for each
 * stretch of playback. Metadata updates record the duration and discard the current session when
 * the media id changes. Playing states create or update the session. Any state other than playing
 * or buffering turns the session into a ListeningReport built from the audio service's current
 * episode and fragment.
 */
package unnamed

import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

class PlaybackCallback(val audioService: AudioService) : MediaControllerCompat.Callback() {

    var playbackState: PlaybackSession? = null
    var mediaId: String? = null
    var duration: Long = 0

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null) {
            duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // A new media id drops the session without reporting it.
            if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != mediaId) {
                mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                playbackState = null
            }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        if (state != null) {
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                (playbackState ?: PlaybackSession().also { playbackState = it }).apply {
                    rate = state.playbackRate()
                    // The discontinuity flag clears the last position before updatePosition, so
                    // the new position is applied with no earlier position set.
                    if (state.extras?.getBoolean("fenbenor.me.audio.POSITION_DISCONTINUITY") == true) {
                        playbackState?.lastPosition = null
                    }
                    if (state.position != PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN) {
                        playbackState?.updatePosition(state.position)
                    }
                    playbackState?.duration = this@PlaybackCallback.duration
                }
            } else if (state.state != PlaybackStateCompat.STATE_BUFFERING &&
                playbackState != null
            ) {
                // Buffering keeps the session open; every other non-playing state ends it.
                dispatchPlaybackEvent()
                // This is cleared here too, because dispatchPlaybackEvent returns early without
                // clearing when the episode, the fragments or the fragment is missing.
                playbackState = null
            }
        }
    }

    /**
     * This needs a session, an episode, a fragment list and a fragment at currentIndex. The mode
     * counts as voice acting only for the exact string voiceActing.
     */
    fun dispatchPlaybackEvent() {
        val playback = playbackState ?: return
        val episode = audioService.currentEpisode ?: return
        val fragments = audioService.fragments ?: return
        val fragment = fragments[audioService.currentIndex] ?: return
        val isVoiceActingMode = audioService.playbackMode == "voiceActing"
        val manager = audioService.getSystemService("audio") as AudioManager
        submitReport(ListeningReport(episode, fragment, playback, manager, isVoiceActingMode))
        playbackState = null
    }
}
