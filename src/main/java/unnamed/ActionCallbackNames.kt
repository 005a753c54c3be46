package unnamed

import android.os.Bundle
import fenbenor.me.features.audio.AudioService
import fenbenor.me.features.audio.setPlaybackSpeed
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

/* What ActionCallback (another version of the audio service's media session callback) asks of the built audio service under its names. */

/** The prepare state of the player. */
val AudioService.processedStatus: PrepareStatus get() = prepareStatus

fun AudioService.cyclePlaybackSpeed() = nextPlaybackRate()

/** Ends the pending combo request and gives it back (null when none was pending). */
fun AudioService.takePendingRequest(): MediaRequest? = clearPendingRequest()

/** A place past the episode's preview is reported as the service reports a refused place. */
fun AudioService.onPreviewLimitReached() = failPlayback()

/** The episode being played: the story's episode at the current index. */
val AudioService.currentEpisodeColumn: Episode? get() = episodeList?.getOrNull(currentIndex)

/** Where an episode's position is kept: its story, its index in the story and the audio mode. */
class EpisodePlace(val story: Story?, val index: Int, val mode: String?)

val AudioService.currentEpisodeContext: EpisodePlace get() = EpisodePlace(currentEpisode, currentIndex, playbackMode)

/** An episode's listening position (ms) to be saved. */
class ProgressSnapshot(val episode: Episode, val context: EpisodePlace, val positionMs: Long)

/** Whether a listening position is kept for [episode]: one of an audio story. */
fun supportsTimestamp(episode: Episode?): Boolean = episode != null && episode.story.isAudioStory()

/** Saves the listening position of the episode that plays ([activeEpisodeId]), in [scope]. */
class ProgressSaver(val scope: CoroutineScope) {
    var pendingSnapshot: ProgressSnapshot? = null
    var activeEpisodeId: String? = null

    /** Stores the position under the story, the episode's index and the mode, as the service saves its progress. */
    fun persist(snapshot: ProgressSnapshot) {
        val context = snapshot.context
        val story = context.story ?: return
        ProgressStore.save(
            context.index,
            story.storyId,
            if (context.mode == "usual") snapshot.positionMs else null,
            if (context.mode == "voiceActing") snapshot.positionMs else null
        )
    }
}

/** The service's state that the built service keeps no field for: the progress saver and the combo continuations' number. */
private class ActionCallbackState(service: AudioService) {
    val progressSaver = ProgressSaver(service.scope)
    var continuationSequence = 0L
}

private val actionCallbackStates = WeakHashMap<AudioService, ActionCallbackState>()

private val AudioService.actionCallbackState: ActionCallbackState
    get() = actionCallbackStates.getOrPut(this) { ActionCallbackState(this) }

val AudioService.progressSaver: ProgressSaver get() = actionCallbackState.progressSaver

/** The number of the latest combo continuation; its pending request carries it. */
var AudioService.continuationSequence: Long
    get() = actionCallbackState.continuationSequence
    set(value) {
        actionCallbackState.continuationSequence = value
    }

/** The last position (ms) that the player reported, as the service's player listener keeps it. */
class PlaybackProgress(private val listener: fenbenor.me.features.audio.PlayerListener) {
    var positionMs: Int
        get() = listener.lastPosition.toInt()
        set(value) {
            listener.lastPosition = value.toLong()
        }
}

val AudioService.playbackProgress: PlaybackProgress get() = PlaybackProgress(playerListener)

/** The service's own part of a pause: it saves the episode's place, as its session's pause does. */
fun AudioService.pause(playing: Boolean) = saveProgress(isPlaying = playing)

class ServiceLog(private val tag: String) {
    fun log(message: String) = Logger.debug(tag, message)
}

val AudioService.logger: ServiceLog get() = ServiceLog(logTag)

/**
 * Plays the prepared episode while [mediaId] is still the one being played, as the service's
 * session plays it; the episode becomes the one whose position is saved.
 */
fun AudioService.resumePlayback(mediaId: String?, @Suppress("UNUSED_PARAMETER") callback: ActionCallback) {
    if (currentMediaId != mediaId || prepareStatus != PrepareStatus.Prepared) return
    if (audioFocusController.requestFocus() != 1) return
    progressSaver.activeEpisodeId = currentEpisodeColumn?.id
    mediaSession.isActive = true
    audioPlayer.play()
    audioPlayer.setPlaybackSpeed(playbackSpeed)
}

/**
 * Waits for the stop before it ([previous]) to end, then stops as the service's session does (the
 * player let go, the session ended), and marks [next] done for the prepares that wait on it.
 */
suspend fun AudioService.completeStop(previous: StorySource?, next: StorySource) {
    try {
        previous?.awaitResult()
        sessionCallback.onStop()
    } finally {
        next.complete()
    }
}

/** Prepares the episode [episodeIndex] of [storyId] in [mediaKind] through the prepare step. */
suspend fun AudioService.startPlayback(
    requestId: String?,
    source: StorySource?,
    finishedRequestId: String?,
    sequence: Long?,
    storyId: String,
    mediaKind: String,
    token: Long,
    request: MediaRequest?,
    callback: ActionCallback,
    episodeIndex: Int,
    extras: Bundle?,
    startPosition: Int?,
) = AudioPrepareTask(
    requestId, source, this, finishedRequestId, sequence, storyId, mediaKind, token, request, callback, episodeIndex,
    extras, startPosition
)()
