/*
 * Translates media-session transport commands (play, pause, stop, seek, custom buttons and
 * play-from-id) into changes to the AudioService's playback fields and into coroutines launched on
 * its scopes. Stop, pause and play-from-id increment requestCounter. Play-from-id captures that
 * counter as a token for the playback coroutine it starts. Continuation requests arrive as request
 * ids in the extras and are tracked through the pending fields. Stop and pause choose between the
 * pending request and currentRequest, and they may persist a progress snapshot through
 * progressSaver before the player changes state.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import kotlinx.coroutines.launch
import fenbenor.me.features.audio.AudioService
import kotlin.time.Duration.Companion.seconds
import fenbenor.me.features.audio.duration
import fenbenor.me.features.audio.position
import unnamed.AudioList as PlaybackState
import unnamed.lastPlayback as currentRequest

class ActionCallback(val service: AudioService) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        // The trigger is set before delegating, because the base implementation turns the key
        // event into calls such as onPlay or onPause within this same call.
        MediaTrace.trigger = "media button"
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    override fun onCustomAction(action: String, extras: Bundle?) {
        // Unrecognised actions are ignored. The rewind and fast-forward buttons go through
        // onSeekTo, so they do nothing unless the service is Prepared.
        when (action) {
            "REWIND_15" -> onRewind()
            "FAST_FWD_30" -> onFastForward()
            "NEXT_PLAYBACK_RATE" -> service.run { cyclePlaybackSpeed() }
        }
    }

    override fun onStop() {
        with(service) {
            pendingRequest?.cancel()
            // Incrementing the counter means it no longer equals the token captured by an earlier
            // onPlayFromMediaId launch.
            requestCounter++

            pendingLoad?.cancel()
            if (processedStatus == PlaybackState.Prepared) {
                // Save the listening position of the episode that is being stopped
                val snapshot = currentEpisodeColumn?.let { episode ->
                    ProgressSnapshot(episode, currentEpisodeContext, audioPlayer2.position?.toLong() ?: 0L)
                }
                if (snapshot != null) {
                    val saver = progressSaver
                    saver.pendingSnapshot = null
                    // activeEpisodeId is cleared whether or not anything is saved. The snapshot is
                    // persisted only if the saver was tracking this same episode and the position
                    // is above zero, so a null player position (taken as 0) saves nothing.
                    val wasActive = saver.activeEpisodeId == snapshot.episode.id
                    saver.activeEpisodeId = null
                    if (wasActive && snapshot.positionMs > 0L) {
                        saver.scope.launch { saver.persist(snapshot) }
                    }
                }
            }

            // pendingTag is read before takePendingRequest runs. When it is set, currentRequest
            // takes precedence and the pending request is only a fallback; otherwise the pending
            // request wins. The pending request is taken in both cases.
            val sourceTag = pendingTag
            val request = takePendingRequest().let { pending ->
                if (sourceTag != null) currentRequest ?: pending
                else pending ?: currentRequest
            }

            // A fresh tracker is installed at once. The coroutine receives both the old and new
            // instances, so it works on these rather than on whatever sessionTracker holds later.
            val localSessions = sessionTracker
            val newSessions = StorySource()
            sessionTracker = newSessions
            lastEventName = request?.requestId
            shouldResumeOnFocus = false
            if (request != null) {
                isRepeating = true
                // Unlike in onPause, the discontinuity flag stays set after a stop.
                isPositionDiscontinuity = true
            }

            val playing = audioPlayer2.isPlaying
            if (request != null && !playing) {
                updatePlaybackState(request)
            }

            scope.launch {
                completeStop(localSessions, newSessions)
            }
        }
    }

    override fun onPlay() {
        with(service) {
            pendingRequest?.cancel()
            isForeground = false
            isRepeating = false
            // These flags are reset even when the PrepareForPlay check below returns early.
            shouldResumeOnFocus = true

            lastEventName = null
            val status = processedStatus
            if (status == PlaybackState.PrepareForPlay) return

            val mediaId = currentMediaId
            // When nothing is prepared, play is rerouted through onPlayFromMediaId. The start
            // position falls back in order: episode timestamp, then lastErrorCode, then 0. For
            // example, a null timestamp with lastErrorCode 1200 gives 1200.
            if (status == PlaybackState.NotPrepared && mediaId != null) {
                val extras = Bundle()
                currentRequest?.let { request ->
                    extras.putString("fenbenor.me.combo.REQUEST_ID", request.requestId)
                    extras.putInt(
                        "fenbenor.me.combo.START_POSITION",
                        getEpisodeTimestamp(0L)?.toInt()
                            ?: lastErrorCode
                            ?: 0
                    )
                }
                if (readerHandlesAudioCompletion) {
                    extras.putBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION", true)
                }
                onPlayFromMediaId(mediaId, extras)
                return
            }

            // Playing an episode that is not allowed turns into a full stop.
            if (!isCurrentEpisodeAllowed()) {
                onStop()
                return
            }

            if (!audioPlayer2.isPlaying) {
                hasError = false
                // The media id is captured now, so the coroutine resumes the id that was current
                // when play was requested.
                val resumeMediaId = currentMediaId
                scope.launch {
                    resumePlayback(resumeMediaId, this@ActionCallback)
                }
            }
        }
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        // The media id is read as provider:episodeId:kind. For example, "rss:42" gives provider
        // "rss", episode 42 and kind "usual". Only a null id returns here, and a non-numeric
        // second segment makes toInt throw.
        val segments = mediaId?.split(':').orEmpty()
        val episodeId = segments.getOrNull(1)?.toInt() ?: 0
        val mediaKind = segments.getOrNull(2) ?: "usual"
        val providerKey = segments.firstOrNull() ?: return

        val requestId = extras?.getString("fenbenor.me.combo.REQUEST_ID")
        val finishedRequestId = extras?.getString("fenbenor.me.combo.EXPECTED_COMPLETED_REQUEST_ID")
        val request = requestId?.let { MediaRequest(mediaId ?: return, it) }
        // The start position is used only when its key is present, and negatives are clamped, so
        // -500 becomes 0.
        val startPosition = extras
            ?.takeIf { it.containsKey("fenbenor.me.combo.START_POSITION") }
            ?.getInt("fenbenor.me.combo.START_POSITION")
            ?.coerceAtLeast(0)

        with(service) {
            val localSessions = sessionTracker
            // A continuation whose expected completed id differs from pendingSource is dropped.
            // This happens before the counter is incremented, so pending state stays untouched.
            if (requestId != null && finishedRequestId != null && pendingSource != finishedRequestId) {
                logger.log("reject stale Combo continuation $finishedRequestId")
                return
            }

            pendingRequest?.cancel()
            // The token captures this call's counter value. Any later stop, pause or play-from-id
            // increments the counter past it.
            val token = ++requestCounter
            val sequence = if (requestId != null) ++continuationSequence else null
            // A pending seek survives only when the same request is replayed while the service is
            // Prepared.
            if (request == null || request != currentRequest || processedStatus != PlaybackState.Prepared) {
                pendingSeekPosition = null
            }
            if (requestId != null) {
                pendingSource = null
                pendingTask?.cancel()
                pendingRequestId = requestId
                pendingMediaId = mediaId
                pendingTag = finishedRequestId
                pendingPosition = sequence
                shouldResumeOnFocus = true
            } else {
                // A plain play discards any pending continuation.
                takePendingRequest()
                lastEventName = null
            }

            val task = scope.launch {
                startPlayback(
                    requestId,
                    localSessions,
                    finishedRequestId,
                    sequence,
                    providerKey,
                    mediaKind,
                    token,
                    request,
                    this@ActionCallback,
                    episodeId,
                    extras,
                    startPosition,
                )
            }
            // Only keep the job if no newer continuation replaced this one meanwhile
            if (requestId != null && pendingPosition == sequence) pendingTask = axc(task)
        }
    }

    override fun onPause() {
        with(service) {
            pendingRequest?.cancel()
            requestCounter++

            pendingLoad?.cancel()
            val sourceTag = pendingTag
            val request = takePendingRequest().let { pending ->
                if (sourceTag != null) currentRequest ?: pending
                else pending ?: currentRequest
            }

            lastEventName = request?.requestId
            shouldResumeOnFocus = false
            if (request != null) {
                isRepeating = true
                isPositionDiscontinuity = false
            }

            val playing = audioPlayer2.isPlaying
            // isForeground is captured before being cleared. A pause that happens while in the
            // foreground skips persisting, and unlike onStop it keeps activeEpisodeId.
            val clearForeground = isForeground
            isForeground = false
            if (playing) {
                // Save the listening position of the episode that is being paused
                val snapshot = currentEpisodeColumn?.let { episode ->
                    ProgressSnapshot(episode, currentEpisodeContext, audioPlayer2.position?.toLong() ?: 0L)
                }
                if (snapshot != null) {
                    val saver = progressSaver
                    saver.pendingSnapshot = null
                    if (!clearForeground && saver.activeEpisodeId == snapshot.episode.id && snapshot.positionMs > 0L) {
                        saver.scope.launch { saver.persist(snapshot) }
                    }
                }
            }

            // The progress position is recorded whether or not audio was playing.
            audioPlayer2.position?.let { playbackProgress.positionMs = it }

            audioPlayer2.pause()
            // isPlaying was read before the player paused, so pause receives the state from before
            // the pause.
            pause(playing = playing)
            // While a seek is still pending, the timestamp it expects to reach is recorded.
            if (playing && pendingSeekPosition != null && supportsTimestamp(currentEpisodeColumn)) {
                expectedPosition = getEpisodeTimestamp(null)
            }
            if (request != null && !playing) {
                updatePlaybackState(request)
            }
            // These flags are cleared only after pause and updatePlaybackState have run, so they
            // hold the values set above only during those calls.
            isRepeating = false
            isPositionDiscontinuity = false
        }
    }

    override fun onFastForward() {
        with(service) {
            // A pending seek takes priority over the player position, so repeated taps accumulate:
            // a pending 60000 becomes 90000 even if the player still reports 58000.
            val current = pendingSeekPosition ?: audioPlayer2.position?.toLong() ?: 0L
            onSeekTo(current + 30.seconds.inWholeMilliseconds)
        }
    }

    override fun onRewind() {
        with(service) {
            val current = pendingSeekPosition ?: audioPlayer2.position?.toLong() ?: 0L
            // Going below zero is clamped in onSeekTo; for example, 10000 becomes -5000 and then
            // 0.
            onSeekTo(current - 15.seconds.inWholeMilliseconds)
        }

    }

    override fun onSeekTo(pos: Long) {
        with(service) {
            if (processedStatus != PlaybackState.Prepared) return
            // An unknown or non-positive duration is replaced by Int.MAX_VALUE, leaving only the
            // lower bound effective. With a duration of 120000, a request for 130000 becomes
            // 120000.
            val duration = audioPlayer2.duration?.takeIf { it > 0 } ?: Int.MAX_VALUE
            val position = pos.coerceIn(0, duration.toLong())
            // A target outside the preview pauses playback instead of seeking.
            if (!isInPreview(position)) {
                audioPlayer2.pause()
                onPreviewLimitReached()
                return
            }
            hasError = false
            expectedPosition = if (supportsTimestamp(currentEpisodeColumn)) getEpisodeTimestamp(null) else null
            pendingSeekPosition = position
            // The clamp above keeps the position at or below Int.MAX_VALUE, so it converts to Int
            // without wrapping.
            audioPlayer2.seekTo(position.toInt())
        }
    }
}
