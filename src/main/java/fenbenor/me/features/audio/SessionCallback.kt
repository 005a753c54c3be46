package fenbenor.me.features.audio

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.core.AppError
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.Preferences
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.MediaRequest
import unnamed.PrepareStatus
import unnamed.ProgressStore
import unnamed.StoriesRepository
import unnamed.ao0
import unnamed.axc
import unnamed.get

/**
 * The audio service's media session callback: what its clients (the player, the cover, the
 * reader, media buttons, the notification) ask of it. A media id reads "storyId:episodeIndex:mode"
 * (mode "usual" or "voiceActing", MediaPlaybackRequest's form). Positions are in milliseconds.
 */
class SessionCallback(val service: AudioService) : MediaSessionCompat.Callback() {

    /**
     * Loads the episode [mediaId] names and prepares the player with its audio (the downloaded
     * file when there is one, else the episode's link); it starts playing once prepared. The
     * extras may carry a combo request (its id and the request whose end it continues) and the
     * reader's wish to handle the end of the episode itself.
     */
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        val parts = mediaId?.split(':') ?: return
        val storyId = parts[0]
        val index = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val mode = parts.getOrNull(2) ?: "usual"
        with(service) {
            clearPendingRequest()
            pendingLoad?.a(null)
            val requestId = extras?.getString("fenbenor.me.combo.REQUEST_ID")
            if (requestId != null) {
                pendingRequestId = requestId
                pendingMediaId = mediaId
                pendingTag = extras.getString("fenbenor.me.combo.EXPECTED_COMPLETED_REQUEST_ID")
                pendingPosition = requestCounter
                pendingRequestMedia = MediaRequest(mediaId, requestId)
            } else {
                pendingRequestMedia = null
            }
            readerHandlesAudioCompletion = extras?.getBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION") == true
            // A new episode is saved at its place before the player lets go of it.
            saveProgress()
            audioPlayer.release()
            prepareStatus = PrepareStatus.NotPrepared
            hasError = false
            isStopRequested = false
            shouldResumeOnFocus = true
            currentMediaId = mediaId
            playbackMode = mode
            playerListener.lastPosition = -1L
            playerListener.duration = -1L
            val token = requestCounter
            pendingLoad = axc(scope.launch { load(storyId, index, mode == "voiceActing", token) })
        }
    }

    /** Loads the story, its episodes and the episode's audio, then prepares the player. */
    suspend fun load(storyId: String, index: Int, voiceActing: Boolean, token: Long) {
        val direct = service.di.direct
        val offline = direct.instance<DownloadedStoryStorage>()
        val story = try {
            offline.loadStory(storyId) ?: (service.stories as StoriesRepository).getStoryCacheElseNetwork(storyId)
        } catch (error: AppError) {
            if (token == service.requestCounter) service.failPlayback()
            return
        }
        val episodes = try {
            service.episodesInterface.load(story)
        } catch (error: AppError) {
            if (token == service.requestCounter) service.failPlayback()
            return
        }
        val episode = episodes.getOrNull(index)
        val local = offline.loadStoryData(storyId)?.let { offline.findLocalAudio(it, index, voiceActing) }
        val link = local?.let { "file://" + it.absolutePath }
            ?: episode?.episode?.getString(if (voiceActing) "voiceFileAutoUrl" else "voiceFileURL")
        // A newer request took over meanwhile.
        if (token != service.requestCounter) return
        with(service) {
            currentEpisode = story
            episodeList = episodes
            currentIndex = index
            currentUser = Preferences.currentUser()
            playbackSpeed = if (ao0.H(story)) ProgressStore.get(story.getObjectId())?.playbackRate ?: 1f else 1f
            if (episode == null || link.isNullOrBlank()) {
                failPlayback()
                return
            }
            playerListener.updateMetadata()
            audioPlayer.prepare(link)
        }
    }

    /** Plays the prepared episode, or prepares the current one again first. */
    override fun onPlay() {
        with(service) {
            shouldResumeOnFocus = true
            when (prepareStatus) {
                PrepareStatus.Preparing -> return
                PrepareStatus.NotPrepared -> {
                    currentMediaId?.let { onPlayFromMediaId(it, null) }
                    return
                }
                PrepareStatus.Prepared -> Unit
            }
            if (!isPlaybackAllowed()) {
                onStop()
                return
            }
            if (audioFocusController.requestFocus() != 1) return
            // The service goes to the foreground once the session plays (SessionStateCallback).
            mediaSession.isActive = true
            hasError = false
            audioPlayer.play()
            audioPlayer.setPlaybackSpeed(playbackSpeed)
        }
    }

    override fun onPause() {
        with(service) {
            shouldResumeOnFocus = false
            val playing = audioPlayer.isPlaying()
            saveProgress(isPlaying = playing)
            audioPlayer.pause()
            if (!playing) {
                publishPausedState(clearPendingRequest())
            }
        }
    }

    /** Saves the place, lets the player go and ends the session; the service stops. */
    override fun onStop() {
        with(service) {
            pendingLoad?.a(null)
            val request = clearPendingRequest()
            saveProgress()
            shouldResumeOnFocus = false
            isStopRequested = true
            audioPlayer.release()
            prepareStatus = PrepareStatus.NotPrepared
            audioFocusController.abandonFocus()
            mediaSession.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_STOPPED, playerListener.lastPosition, 1f)
                    .setActions(PlaybackStateCompat.ACTION_PLAY)
                    .withExtras(request, explicitStop = true)
                    .build()
            )
            mediaSession.isActive = false
            stopSelf()
        }
    }

    /** Seeks within the prepared episode; a place past its preview stops playback there. */
    override fun onSeekTo(pos: Long) {
        with(service) {
            if (prepareStatus != PrepareStatus.Prepared) return
            val length = audioPlayer.duration?.toLong()?.takeIf { it > 0L } ?: Long.MAX_VALUE
            val position = pos.coerceIn(0L, length)
            if (!canPlayAt(position)) {
                audioPlayer.pause()
                failPlayback()
                return
            }
            hasError = false
            audioPlayer.seekTo(position.toInt())
            playerListener.lastPosition = position
            saveProgress(position)
            playerListener.publishState(true)
        }
    }

    override fun onFastForward() {
        onSeekTo((service.audioPlayer.position?.toLong() ?: 0L) + 30000L)
    }

    override fun onRewind() {
        onSeekTo((service.audioPlayer.position?.toLong() ?: 0L) - 15000L)
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        when (action) {
            "REWIND_15" -> onRewind()
            "FAST_FWD_30" -> onFastForward()
            "NEXT_PLAYBACK_RATE" -> service.nextPlaybackRate()
        }
    }
}
