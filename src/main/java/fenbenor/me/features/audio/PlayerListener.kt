package fenbenor.me.features.audio

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.R
import fenbenor.me.core.MediaError
import unnamed.Logger
import unnamed.MediaRequest
import unnamed.PlaybackRates
import unnamed.PlaybackState2
import unnamed.PrepareStatus
import unnamed.ao0
import unnamed.GateScope
import unnamed.ListenedEpisodeCoroutine
import unnamed.PlaybackMode
import kotlinx.coroutines.launch

/**
 * The audio service's ear on its player (AudioPlayer): mirrors what the player does into the media
 * session (state, position, metadata), starts a prepared episode at its saved position, keeps
 * playback within an episode's preview, and at the end of an episode goes on to the next one
 * unless the reader handles the end itself. Positions are in milliseconds.
 */
class PlayerListener(val service: AudioService) : unnamed.PlayerListener {
    /** The last position the player reported; -1 while unknown. */
    var lastPosition = -1L

    /** The prepared episode's duration; -1 while unknown. */
    var duration = -1L

    override fun onStateChanged(state: PlaybackState2) {
        when (state) {
            PlaybackState2.PREPARING -> {
                service.prepareStatus = PrepareStatus.Preparing
                publish(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, false)
            }
            PlaybackState2.PLAYING, PlaybackState2.PAUSED -> publishState(false)
            PlaybackState2.COMPLETED -> onCompleted()
            PlaybackState2.INITIAL, PlaybackState2.PREPARED -> Unit
        }
    }

    /** A message without a code only goes to the log; one with a code is a player error. */
    override fun onMessage(code: Int?, message: String) {
        if (code == null) {
            Logger.d(service.logTag, message)
            return
        }
        service.prepareStatus = PrepareStatus.NotPrepared
        service.hasError = true
        onError(MediaError(code, message, null), service.pendingRequestMedia)
    }

    override fun onPrepared() {
        val player = service.audioPlayer
        service.prepareStatus = PrepareStatus.Prepared
        duration = player.duration?.toLong() ?: -1L
        updateMetadata()
        if (!service.isPlaybackAllowed()) {
            service.sessionCallback.onStop()
            return
        }
        // A saved place at the very end starts the episode again.
        val start = (service.savedPosition(null) ?: 0L).takeIf { duration <= 0L || it < duration } ?: 0L
        if (!service.canPlayAt(start)) {
            service.failPlayback()
            return
        }
        if (start > 0L) {
            player.seekTo(start.toInt())
        }
        lastPosition = start
        if (service.shouldResumeOnFocus) {
            service.sessionCallback.onPlay()
        } else {
            publishState(false)
        }
    }

    override fun onPositionChanged(position: Int) {
        val positionMs = position.toLong()
        val jumped = lastPosition >= 0L && Math.abs(positionMs - lastPosition) > 2000L
        lastPosition = positionMs
        if (service.prepareStatus != PrepareStatus.Prepared) return
        // Past the preview of a locked episode the player stops there.
        if (!service.canPlayAt(positionMs)) {
            service.audioPlayer.pause()
            service.failPlayback()
            return
        }
        // The session's state carries its position and speed, so controllers follow on their own;
        // it is published again only when the position jumps (a seek).
        if (jumped) {
            publishState(true)
        }
    }

    /** Publishes the player's state (playing or paused) at the last position. */
    fun publishState(positionDiscontinuity: Boolean) {
        val playing = service.audioPlayer.isPlaying()
        publish(
            if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
            lastPosition,
            positionDiscontinuity
        )
    }

    /** Publishes STATE_ERROR with [error]'s code and message, for [request]. */
    fun onError(error: MediaError, request: MediaRequest?) {
        Logger.error(service.logTag, "cannot play media", error)
        val builder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_ERROR, lastPosition, 1f)
            .setErrorMessage(error.code, error.message)
            .setActions(PlaybackStateCompat.ACTION_PLAY)
        with(service) {
            mediaSession.setPlaybackState(builder.withExtras(request).build())
        }
    }

    /**
     * The end of an episode: STATE_STOPPED at its duration, then the next episode (if any). An end
     * heard while an error stands is not an end (AudioPlayer handles a player error, so no end follows it).
     */
    private fun onCompleted() {
        if (service.hasError) return
        lastPosition = duration
        publish(PlaybackStateCompat.STATE_STOPPED, duration, false)
        service.mediaSession.isActive = false
        service.audioFocusController.abandonFocus()
        val story = service.currentEpisode ?: return
        // The listened episode (or story) is reported as its "come back" push, whatever plays next.
        val listenedMode = PlaybackMode.entries.firstOrNull { it.name == service.playbackMode } ?: PlaybackMode.usual
        val listenedIndex = service.currentIndex
        GateScope(service).run { scope.launch { ListenedEpisodeCoroutine(story, listenedIndex, this@run, listenedMode).run() } }
        val episodes = service.episodeList ?: return
        val mediaId = service.currentMediaId ?: return
        if (service.readerHandlesAudioCompletion || !ao0.H(story)) return
        val next = service.currentIndex + 1
        if (next >= episodes.size) return
        val mode = mediaId.split(':').getOrNull(2) ?: "usual"
        service.sessionCallback.onPlayFromMediaId("${story.getObjectId()}:$next:$mode", null)
    }

    private fun publish(state: Int, position: Long, positionDiscontinuity: Boolean) {
        val playing = state == PlaybackStateCompat.STATE_PLAYING
        val builder = PlaybackStateCompat.Builder()
            .setState(state, position, if (playing) service.playbackSpeed else 1f)
            .setActions(
                (if (playing || state == PlaybackStateCompat.STATE_BUFFERING) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY) or
                    PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_STOP
            )
        // Audio stories offer the next playback rate; its label shows the current one.
        if (ao0.H(service.currentEpisode)) {
            builder.addCustomAction(
                PlaybackStateCompat.CustomAction.Builder(
                    "NEXT_PLAYBACK_RATE",
                    service.getString(R.string.notification_playback_rate, PlaybackRates.normalize(service.playbackSpeed).toString()),
                    R.drawable.ic_media_play
                ).build()
            )
        }
        with(service) {
            mediaSession.setPlaybackState(
                builder.withExtras(pendingRequestMedia, positionDiscontinuity = positionDiscontinuity).build()
            )
        }
    }

    /** The session's metadata for the loaded episode: media id, duration, titles and artwork. */
    fun updateMetadata() {
        val story = service.currentEpisode
        val episode = service.episodeList?.getOrNull(service.currentIndex)
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, service.currentMediaId)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, story?.getTitle())
            .putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                episode?.episode?.getString("title")
            )
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, service.artworkBitmap)
            .build()
        service.mediaSession.setMetadata(metadata)
    }
}
