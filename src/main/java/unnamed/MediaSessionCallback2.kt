/*
 * Handles media session commands for an AudioService, acting only through the service's fields and
 * methods. Seek, rewind and fast forward do nothing unless prepareStatus is Prepared. Pause and
 * stop choose between lastPlayback and the result of resetPlayback before reporting state. Play
 * and stop hand their slow work to coroutines in serviceScope, and onPlayFromMediaId either starts
 * a fresh playback or continues a combo request.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import kotlinx.coroutines.launch
import fenbenor.me.features.audio.AudioService
import unnamed.PrepareStatus as PreparationState

class MediaSessionCallback2(val service: AudioService) : MediaSessionCompat.Callback() {

    override fun onFastForward() {
        service.apply {
            if (prepareStatus != PreparationState.Prepared) return
            // The target is playbackStateListener.type plus 30000, so 12000 seeks to 42000; there
            // is no upper clamp, and Long is truncated to Int.
            audioPlayer2.seekTo((playbackStateListener.type + 30000L).toInt())
        }
    }

    override fun onMediaButtonEvent(mediaButtonIntent: Intent?): Boolean {
        // The trigger is recorded before super runs, because MediaSessionCompat's default handling
        // turns the press into calls such as onPlay or onPause.
        MediaTrace.trigger = "media button"
        return super.onMediaButtonEvent(mediaButtonIntent)
    }

    override fun onPause() {
        service.apply {
            val label = currentLabel
            val resetResult = resetPlayback()
            // While a label is set, the last playback wins over the reset one.
            val toPlay = if (label != null) lastPlayback ?: resetResult else resetResult ?: lastPlayback
            // activeRequestId follows the chosen playback and becomes null when neither source
            // exists.
            activeRequestId = toPlay?.requestId
            isReadyToPlay = false
            if (toPlay != null) {
                isShuffle = true
                isPlaying = false
            }
            // This is sampled before pause(), so state is reported for toPlay only when the player
            // was not playing beforehand.
            val wasPlaying = audioPlayer2.isPlaying
            audioPlayer2.pause()
            if (toPlay != null && !wasPlaying) {
                updatePlaybackState(toPlay)
            }
            // isShuffle and isPlaying are set only for the duration of the updatePlaybackState
            // call and are cleared afterwards.
            isShuffle = false
            isPlaying = false
        }
    }

    override fun onRewind() {
        service.apply {
            if (prepareStatus != PreparationState.Prepared) return
            (playbackStateListener.type - 15000L).let { if (it < 0) 0L else it }.also {
                // The target is clamped at zero, so 9000 seeks to 0 and 40000 seeks to 25000.
                audioPlayer2.seekTo(it.toInt())
            }
        }
    }

    override fun onCustomAction(action: String, extras: Bundle?) {
        when (action) {
            "REWIND_15" -> onRewind()
            "FAST_FWD_30" -> onFastForward()
        }
    }

    override fun onSeekTo(pos: Long) {
        service.apply {
            if (prepareStatus != PreparationState.Prepared) return
            audioPlayer2.seekTo(pos.toInt())
        }
    }

    override fun onPlay() {
        service.apply {
            isShuffle = false
            isReadyToPlay = true
            activeRequestId = null
            serviceScope.launch {
                resume()
            }
        }
    }

    override fun onStop() {
        service.apply {
            val label = currentLabel
            val resetResult = resetPlayback()
            // While a label is set, the last playback wins over the reset one.
            val toPlay = if (label != null) lastPlayback ?: resetResult else resetResult ?: lastPlayback
            val previousTracker = progressTracker
            // The old tracker is swapped out now and passed to pause() in the coroutine; unlike
            // onPause, audioPlayer2 is not paused directly.
            progressTracker = SourceLoader()
            activeRequestId = toPlay?.requestId
            isReadyToPlay = false
            if (toPlay != null) {
                isShuffle = true
                isPlaying = true
            }
            val wasPlaying = audioPlayer2.isPlaying
            if (toPlay != null && !wasPlaying) {
                updatePlaybackState(toPlay)
            }
            serviceScope.launch {
                pause(previousTracker)
            }
        }
    }

    override fun onPlayFromMediaId(
        mediaKey: String?,
        extras: Bundle?
    ) {
        // mediaId format: "id:position:label"
        val parts = mediaKey?.split(':') ?: emptyList()
        // toInt throws on a non-numeric position; "abc:120:kids" gives 120 and kids, while "abc"
        // gives 0 and "usual".
        val pos = parts.getOrNull(1)?.toInt() ?: 0
        val label = parts.getOrNull(2) ?: "usual"
        // A null mediaKey yields no parts, so the call returns without touching the service.
        val storyId = parts.firstOrNull() ?: return
        val comboRequestId = extras?.getString("fenbenor.me.combo.REQUEST_ID")
        val comboExpectedCompleted = extras?.getString("fenbenor.me.combo.EXPECTED_COMPLETED_REQUEST_ID")
        val comboIdentity = if (comboRequestId != null) {
            ComposeChildMeasurable(mediaKey ?: return, comboRequestId)
        } else {
            null
        }
        val startPosition = extras
            ?.takeIf { it.containsKey("fenbenor.me.combo.START_POSITION") }
            ?.getInt("fenbenor.me.combo.START_POSITION")
            ?.coerceAtLeast(0)
        service.apply {
            val previousTracker = progressTracker
            // Only combo requests advance sessionCounter; the number is stored in currentPosition
            // and checked again after the launch.
            val newSession = if (comboRequestId != null) ++sessionCounter else null
            if (comboRequestId != null) {
                // A continuation naming an expected completed request is dropped unless
                // pendingSource still equals it; without that extra, no check is made.
                if (comboExpectedCompleted != null && pendingSource != comboExpectedCompleted) {
                    writeLog(logTag, "reject stale Combo continuation $comboExpectedCompleted")
                    return
                }
                pendingSource = null
                currentRequest?.cancel(null)
                currentStoryId = comboRequestId
                currentEpisodeId = mediaKey
                currentLabel = comboExpectedCompleted
                currentPosition = newSession
                isReadyToPlay = true
            } else {
                resetPlayback()
                activeRequestId = null
                lastPlayback = null
                defaultPosition = null
            }
            val job = serviceScope.launch {
                if (comboIdentity != null) {
                    // The claim is tried first, and the legacy resolution runs only when the claim
                    // yields null; neither result is used here.
                    claimQueuedContinuationStart(comboIdentity)
                        ?: resolveSourceIfLegacyQueued(comboIdentity)
                }
                play(
                    previousSourceLoader = previousTracker,
                    source = PlaybackSource.create(storyId, pos, label, comboIdentity),
                    startPosition = startPosition,
                )
            }
            // The job is kept only while currentPosition still holds this call's session number,
            // so the next combo request cancels the newest job.
            if (comboRequestId != null && currentPosition == newSession) currentRequest = job
        }
    }
}
