package unnamed

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService
import kotlinx.coroutines.Job

/* What MediaSessionCallback2 (another version of the audio service's media session callback) asks of the built audio service under its names. */

/** The player that the service drives. */
val AudioService.audioPlayer2: PlayerControl get() = audioPlayer

/** The service's ear on its player, which keeps the last position. */
val AudioService.playbackStateListener: fenbenor.me.features.audio.PlayerListener get() = playerListener

/** The last position (ms) that the player reported. */
val fenbenor.me.features.audio.PlayerListener.type: Long get() = lastPosition

val AudioService.serviceScope get() = scope

/** Ends the pending combo request and gives it back (null when none was pending). */
fun AudioService.resetPlayback(): MediaRequest? = clearPendingRequest()

/** The request id of the last explicit pause or stop. */
var AudioService.activeRequestId: String?
    get() = lastEventName
    set(value) {
        lastEventName = value
    }

/** The next published paused state is an explicit pause. */
var AudioService.isShuffle: Boolean
    get() = isRepeating
    set(value) {
        isRepeating = value
    }

/** The next published paused state is an explicit stop. */
var AudioService.isPlaying: Boolean
    get() = isPositionDiscontinuity
    set(value) {
        isPositionDiscontinuity = value
    }

/** Publishes the paused state for [request], with the explicit pause and stop flags that are set. */
fun AudioService.updatePlaybackState(request: MediaRequest) {
    val builder = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_PAUSED, playerListener.lastPosition, 1.0f)
        .setActions(76L)
    mediaSession.setPlaybackState(builder.withExtras(request, explicitPause = isShuffle, explicitStop = isPlaying).build())
}

/** Plays the prepared episode, or prepares the current one again first (the session's play). */
fun AudioService.resume() = sessionCallback.onPlay()

/** The loading of a media source: the service's load job; a new loader has none yet. */
class SourceLoader(val load: axc? = null) {
    fun cancel() {
        load?.a(null)
    }
}

var AudioService.progressTracker: SourceLoader
    get() = SourceLoader(pendingLoad)
    set(value) {
        pendingLoad = value.load
    }

/** Ends [previous]'s loading and stops playback (the session's stop). */
fun AudioService.pause(previous: SourceLoader) {
    previous.cancel()
    sessionCallback.onStop()
}

/** The combo request being started: its id, media id, the request it continues and its number. */
var AudioService.currentStoryId: String?
    get() = pendingRequestId
    set(value) {
        pendingRequestId = value
    }

var AudioService.currentEpisodeId: String?
    get() = pendingMediaId
    set(value) {
        pendingMediaId = value
    }

var AudioService.currentLabel: String?
    get() = pendingTag
    set(value) {
        pendingTag = value
    }

var AudioService.currentPosition: Long?
    get() = pendingPosition
    set(value) {
        pendingPosition = value
    }

var AudioService.sessionCounter: Long
    get() = requestCounter
    set(value) {
        requestCounter = value
    }

/** The job that starts the combo request. */
var AudioService.currentRequest: Job?
    get() = pendingTask?.job
    set(value) {
        pendingTask = value?.let { axc(it) }
    }

fun AudioService.writeLog(tag: String, message: String) = Logger.debug(tag, message)

/**
 * A queued start of a combo continuation: the built service queues none (a continuation starts
 * through its media id), so there is nothing to claim.
 */
fun AudioService.claimQueuedContinuationStart(identity: ComboPlaybackIdentity): PlaybackSource? = null

fun AudioService.resolveSourceIfLegacyQueued(identity: ComboPlaybackIdentity): PlaybackSource? = null

/** A media source to play: the media id ("storyId:episodeIndex:mode") and its combo request, if any. */
class PlaybackSource(val mediaId: String, val identity: ComboPlaybackIdentity?) {
    companion object {
        fun create(storyId: String, episodeIndex: Int, mode: String, identity: ComboPlaybackIdentity?): PlaybackSource =
            PlaybackSource("$storyId:$episodeIndex:$mode", identity)
    }
}

/**
 * Ends [previousSourceLoader]'s loading and starts [source] through the session (its media id, the
 * combo request and the request it continues in the extras); the built service starts an episode
 * at its saved place, and the start position goes with the extras.
 */
fun AudioService.play(previousSourceLoader: SourceLoader, source: PlaybackSource, startPosition: Int?) {
    previousSourceLoader.cancel()
    val extras = Bundle()
    source.identity?.let { identity ->
        extras.putString("fenbenor.me.combo.REQUEST_ID", identity.requestId)
        pendingTag?.let { extras.putString("fenbenor.me.combo.EXPECTED_COMPLETED_REQUEST_ID", it) }
    }
    startPosition?.let { extras.putInt("fenbenor.me.combo.START_POSITION", it) }
    if (readerHandlesAudioCompletion) {
        extras.putBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION", true)
    }
    sessionCallback.onPlayFromMediaId(source.mediaId, extras)
}
