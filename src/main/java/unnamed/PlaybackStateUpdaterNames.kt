package unnamed

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

/* What PlaybackStateUpdater (another version of the audio service's player listener) asks of the built audio service under its names. */

/** Hears that version's player: its duration, progress ticks (ms), states, errors (a code or null, and a text) and its end. */
interface PlaybackProgressListener {
    fun setPendingPosition(value: Int)

    fun onProgressChanged(newPosition: Int)

    fun onPlaybackStateChanged(state: PlaybackPhase)

    fun onError(code: Int?, message: String)

    fun onPlaybackEnded()
}

/** The player's states as that listener hears them. */
enum class PlaybackPhase { Playing, Paused, Loading, Ready, Buffered, Clear }

/**
 * The session state's extras for [request]: its media id and combo ids, and the explicit pause and
 * stop flags, under the keys that the audio service's withExtras writes.
 */
fun PlaybackStateCompat.Builder.attachStoryId(
    request: MediaRequest?,
    explicitPause: Boolean,
    explicitStop: Boolean
): PlaybackStateCompat.Builder {
    val bundle = Bundle()
    if (request != null) {
        bundle.putString("fenbenor.me.audio.MEDIA_ID", request.mediaId)
        bundle.putString("fenbenor.me.combo.MEDIA_ID", request.mediaId)
        bundle.putString("fenbenor.me.combo.REQUEST_ID", request.requestId)
    }
    if (explicitPause) {
        bundle.putBoolean("fenbenor.me.combo.EXPLICIT_PAUSE", true)
    }
    if (explicitStop) {
        bundle.putBoolean("fenbenor.me.combo.EXPLICIT_STOP", true)
    }
    return setExtras(bundle)
}

/** The combo request that the session's states are published for. */
var AudioService.lastPlayback: MediaRequest?
    get() = pendingRequestMedia
    set(value) {
        pendingRequestMedia = value
    }

val AudioService.isUserPaused: Boolean get() = pausedFirstOption

val AudioService.isFocusPaused: Boolean get() = pausedSecondOption

fun AudioService.setPrepareStatus(status: PrepareStatus) {
    prepareStatus = status
}

/** Where a prepared episode starts (ms): its saved position, else its start. */
val AudioService.resumePosition: Int get() = (savedPosition(null) ?: 0L).toInt()

/** Whether a prepared episode starts playing at once. */
var AudioService.isReadyToPlay: Boolean
    get() = shouldResumeOnFocus
    set(value) {
        shouldResumeOnFocus = value
    }

/** The story being played. */
var AudioService.currentMedia: Story?
    get() = currentEpisode
    set(value) {
        currentEpisode = value
    }

/** The story's episodes. */
var AudioService.queue: List<Episode>?
    get() = episodeList
    set(value) {
        episodeList = value
    }

/** The media id being played ("storyId:episodeIndex:mode"). */
var AudioService.pendingKey: String?
    get() = currentMediaId
    set(value) {
        currentMediaId = value
    }

var AudioService.artwork: android.graphics.Bitmap?
    get() = artworkBitmap
    set(value) {
        artworkBitmap = value
    }

/** The position (ms) that a prepared episode is to be restored to. */
var AudioService.defaultPosition: Long?
    get() = pendingSeekPosition
    set(value) {
        pendingSeekPosition = value
    }

val AudioService.currentRequestId: String? get() = pendingRequestId

val AudioService.signDelegate: Lazy<Sign2> get() = sign

val AudioService.sharedDataDelegate: Lazy<SharedData> get() = sharedData

/** The free listening limit of a listener who is not signed (TimerFlow's seconds). */
val TimerFlow.MAX_PROGRESS: Int get() = baseSeconds

fun AppLogger.logMessage(tag: String, message: String) = debug(tag, message)

val PlayerControl.isPlaying: Boolean get() = isPlaying()

/** The episode's fields that the session's metadata reads: its title. */
val Episode.extras: Bundle get() = Bundle().apply { putString("title", episode.getString("title")) }
