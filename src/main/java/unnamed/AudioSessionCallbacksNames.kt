package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService
import fenbenor.me.features.audio.H
import fenbenor.me.features.audio.position
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance

/* What AudioSessionCallbacks (the session's ear on a MediaPlayerController) asks of the built audio service under its names. */

/** Hears a media player controller: its duration, seeks, states, errors (a code or null, and a text) and its end. */
interface PlaybackListener {
    fun setDuration(newDuration: Int)

    fun onSeek(newPosition: Int)

    fun onSeekTo(newPosition: Int)

    fun onStateChanged(newState: MediaState)

    fun onError(what: Int?, s: String)

    fun onCompleted()
}

/** The combo request that the session's states are published for. */
var AudioService.request: MediaRequest?
    get() = pendingRequestMedia
    set(value) {
        pendingRequestMedia = value
    }

/** What a finished request leaves behind for a combo continuation to expect: its media id. */
val MediaRequest.source: String get() = mediaId

/** [builder] with the service's extras for [request]; restore marks a position discontinuity (a seek). */
fun AudioService.buildPlaybackState(
    builder: PlaybackStateCompat.Builder,
    request: MediaRequest?,
    explicitPause: Boolean = false,
    explicitStop: Boolean = false,
    restore: Boolean = false
): PlaybackStateCompat.Builder = builder.withExtras(request, explicitPause, explicitStop, restore)

/** A pause that the player reports is no explicit pause (the session's own pause publishes that). */
val AudioService.pausedFirstOption: Boolean get() = false

/** A paused state carries the explicit stop while a stop is requested, as publishPausedState does. */
val AudioService.pausedSecondOption: Boolean get() = isStopRequested

fun AudioService.isInPreview(position: Long): Boolean = canPlayAt(position)

fun AudioService.reportError() = failPlayback()

fun AudioService.needsResume(): Boolean = shouldRestorePosition()

fun AudioService.savePlaybackPosition(position: Long) = saveProgress(position)

/** The saved position of the episode (ms), [fallback] when the saved one is of another episode. */
fun AudioService.getEpisodeTimestamp(fallback: Long?): Long? = savedPosition(fallback)

fun Story?.isAudioStory(): Boolean = ao0.H(this)

/** Where the player is in its episode (ms); null without a loaded player. */
fun PlayerControl.getPosition(): Int? = position

/** The link the player plays. */
fun PlayerControl.currentSource(): String? = (this as? AudioPlayer)?.sourceUrl

/** The playback rate as its label shows it. */
fun formatSpeed(rate: Float): String = PlaybackRates.normalize(rate).toString()

/** Cancels the launched coroutine. */
fun axc.cancel() = a(null)

/** The free listening limit that a listener who is not signed is held to, in seconds. */
object TimerFlow {
    const val baseSeconds = 98
}

/** The last playback event of the audio service ("end" when an episode ended) and what started it. */
object MediaTrace {
    var lastEvent: String? = null
    var trigger: String? = null
}

/** The listener's counters that updateCount changes. */
class ListeningStats {
    var listened = 0
}

/** Keeps the listener's counters; updateCount applies a named change to them. */
object StatsService {
    val stats = ListeningStats()

    fun updateCount(name: String, update: ListeningStats.() -> Unit) {
        Logger.debug("StatsService", name)
        synchronized(stats) { stats.update() }
    }
}

/**
 * Saves the audio story's listening position while [mediaId] plays for [request], at the
 * player's progress tick (1 s), as the service saves while playing (saveProgress).
 */
class AudioLoadCoroutine(val service: AudioService, val mediaId: String?, val request: MediaRequest?) {
    suspend fun invoke() {
        while (service.currentMediaId == mediaId && service.pendingRequestMedia == request && service.audioPlayer.isPlaying()) {
            service.saveProgress()
            delay(1000L)
        }
    }
}

/** Whether the user part of the app is set up (Sign's one flag). */
val Sign.isSigned: Boolean get() = enabled

/**
 * A local (downloaded) file's I/O error: while the same media still plays from [uri], reported as
 * a download that needs repair when the file is gone or the story's download is incomplete, else
 * as the player's error [code] and [message].
 */
suspend fun AudioService.reportPlaybackError(
    mediaId: String,
    uri: String,
    request: MediaRequest?,
    listener: AudioSessionCallbacks,
    code: Int,
    message: String
) {
    val storage = di.direct.instance<fenbenor.me.offline.DownloadedStoryStorage>()
    val storyId = mediaId.substringBefore(':')
    // A URI without a path is checked with an empty path.
    val path = android.net.Uri.parse(uri).path ?: ""
    val needsRepair = withContext(Dispatchers.IO) {
        !java.io.File(path).isFile || storage.loadStoryData(storyId)?.let { storage.isIncomplete(it) } != false
    }
    if (currentMediaId == mediaId && pendingRequestMedia == request && audioPlayer.currentSource() == uri) {
        val error = if (needsRepair) {
            fenbenor.me.core.MediaError(1231493, getString(fenbenor.me.R.string.download_audio_requires_repair), null)
        } else {
            fenbenor.me.core.MediaError(code, message, null)
        }
        listener.reportError(error, request)
    }
}
