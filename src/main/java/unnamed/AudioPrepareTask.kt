/*
 * Prepares one episode for playback in the audio service, from either a downloaded manifest or the
 * story and episode repositories. It waits for any pending restore, checks the user key and age
 * gate, loads the story, and resolves a local file URI or a remote URL for the episode at `index`.
 * After each suspending step it rechecks the generation counter, the user key and the pending
 * request, so a newer request wins. A blocked episode or a corrupted download releases the player
 * and records the request on the service. Otherwise it loads the player, or only resumes when the
 * same request is already prepared, and then fetches the cover art.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.MediaError
import fenbenor.me.features.audio.AudioService
import fenbenor.me.offline.CorruptedSnapshotException
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.AccountDeletionManager
import fenbenor.me.features.audio.current
import fenbenor.me.features.audio.setPlaybackSpeed
import unnamed.AccessLevel as EpisodeAvailability
import unnamed.AudioList as PlaybackState
import unnamed.ConfigLanguageHelper as RemoteConfigManager2
import unnamed.lastPlayback as currentRequest

// Background worker: validates access, loads manifest, resolves episode URI.
internal class AudioPrepareTask(
    private val episodeKey: String?,
    private val source: StorySource?,
    private val service: AudioService,
    private val audioType: String?,
    private val position: Long?,
    private val storyId: String,
    private val voiceType: String?,
    private val generation: Long,
    private val callback: MediaRequest?,
    private val transportControls: ActionCallback,
    private val index: Int,
    private val extras: Bundle?,
    private val startIndex: Int?,
) {
    /**
     * Returns nothing, so all results land on `service`, `playbackErrors` and `transportControls`.
     * When `episodeKey` is set, `position` must also be set, because each `matchesPending` call
     * here uses `position!!`.
     */
    suspend operator fun invoke() {
        val manifestStorage = service.offlineStorage
        val playbackErrors = service.playbackReporter
        try {
            if (episodeKey != null) {
                // A restore first waits for `source`, then drops out if the service's pending
                // request no longer matches this one.
                source?.awaitResult()
                if (!service.matchesPending(position!!, episodeKey, audioType)) return
                service.pendingRestore = null
            }
            AccountDeletionManager.awaitReady()
            // With no user key, the task ends without reporting an error.
            val resolvedKey = AccountDeletionManager.findUserKey() ?: return
            // An `AppError` from the fetch becomes null, so the downloaded manifest can supply the
            // story instead.
            val contentEvent = try {
                service.stories.fetchStory(storyId)
            } catch (e: AppError) {
                null
            }
            // For a fresh request, the voice type becomes the mode only if no mode is set yet.
            if (episodeKey == null && service.playbackMode == null) {
                service.playbackMode = voiceType
            }
            val storageSnapshot = manifestStorage.value
            val manifestBundle = storageSnapshot.loadManifest(storyId)
            // The fetched story is preferred, and the manifest's stored JSON is the fallback.
            val resolvedStory = contentEvent ?: manifestBundle?.manifest?.let { manifest ->
                DownloadedStoryStorage.snapshotFromJson(storageSnapshot, manifest.storyJson)
            }
            // A newer prepare request has bumped `prepareGeneration`, so this one is stale and
            // quits silently.
            if (generation != service.prepareGeneration) return
            val targetMedia = resolvedStory
            // Error code 1 and a stop follow when no story was found, the user key changed during
            // loading, or the age gate did not return ALLOW.
            if (targetMedia == null ||
                resolvedKey != AccountDeletionManager.findUserKey() ||
                AccountDeletionManager.resolveAgeGate(targetMedia.accessLevel()) != AccessDecision.ALLOW
            ) {
                playbackErrors.reportError(MediaError(1, null), callback)
                transportControls.onStop()
                return
            }
            val localPlaybackMode = supportsAudio(targetMedia)
            val preparedEpisodes: List<EpisodeInfo>?
            val requestedUri: String?
            if (manifestBundle != null) {
                // Episodes are read from the snapshot only when the story supports audio. A null
                // read throws `CorruptedSnapshotException`, which the catch turns into the repair
                // flow.
                preparedEpisodes = if (localPlaybackMode) {
                    withContext(Dispatchers.IO) {
                        storageSnapshot.readEpisodes(manifestBundle)
                    } ?: throw CorruptedSnapshotException(storyId, 0)
                } else {
                    null
                }
                // Passing true selects the voice-acting file. A null path throws
                // `IllegalStateException` through `error()`, which is reported as code 1.
                val offlinePath = storageSnapshot.audioFilePath(
                    manifestBundle,
                    index,
                    voiceType == "voiceActing",
                ) ?: error("Episode has no audio of the requested type")
                requestedUri = Uri.fromFile(File(offlinePath)).toString()
            } else {
                // On the remote path, an `index` out of range throws from `episodes[index]` and is
                // reported as code 1.
                val episodes = service.episodeRepository().loadEpisodes(targetMedia)
                preparedEpisodes = episodes
                requestedUri = if (voiceType == "voiceActing") {
                    episodes[index].voiceActingUrl()
                } else {
                    episodes[index].audioUrl()
                }
            }
            // The same staleness checks are repeated, because loading the episodes suspended and
            // another request or user may have taken over.
            if (generation != service.prepareGeneration) return
            if (resolvedKey != AccountDeletionManager.findUserKey()) return
            if (episodeKey != null && !service.matchesPending(position!!, episodeKey, audioType)) return
            // In audio mode, a missing episode at `index` throws here, which is also reported as
            // code 1.
            val currentEpisode = if (localPlaybackMode) requireNotNull(preparedEpisodes?.getOrNull(index)) else null
            // This is true only when the policy check returns `AudioSegmentCompatible`. A null
            // `currentEpisode` gives null, and `== true` maps that to false.
            val batteryCriticalBlocked =
                currentEpisode?.let { episode ->
                    service.episodeAccessPolicy().check(
                        targetMedia.contentId(),
                        episode,
                        getStoryProgress(targetMedia.progressData()),
                    ) is AudioSegmentCompatible
                } == true
            val accessDeniedBlocked =
                currentEpisode?.let { episode ->
                    episodeAvailability(targetMedia, episode, service.accessStatus.value.current())
                } == EpisodeAvailability.BLOCKED || batteryCriticalBlocked
            // A blocked episode cancels the progress ticker and releases the player. The flag
            // around release lets the service tell a deliberate release from a failure.
            if (accessDeniedBlocked) {
                val progressTicker = service.progressJob
                if (progressTicker != null) {
                    CoroutineLauncher.cancel(progressTicker)
                }
                service.setPlaybackState(PlaybackState.NotPrepared)
                service.isReleasingPlayer = true
                try {
                    service.player().release()
                } finally {
                    service.isReleasingPlayer = false
                }
                // The key has the form story:index:voice, for example "s1:2:voiceActing". It
                // records the request even though nothing was loaded.
                service.preparedKey = "$storyId:$index:$voiceType"
                service.readerHandlesCompletion = callback != null || extras?.getBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION") == true
                service.currentStory = targetMedia
                service.currentUserKey = resolvedKey
                service.currentEpisodes = preparedEpisodes
                service.currentEpisodeIndex = index
                service.currentRequest = callback
                service.playbackMode = voiceType
                service.acknowledgeRequest(episodeKey, position)
                // -1 marks that no position or index is known before the state is published.
                playbackErrors.lastPosition = -1L
                playbackErrors.lastIndex = -1
                playbackErrors.publishState()
                // The battery-policy case reports code 1231495 against the request just stored.
                // Other blocked cases are left to `onEpisodeBlocked`.
                if (batteryCriticalBlocked) {
                    playbackErrors.reportError(MediaError(1231495, null), playbackErrors.service.currentRequest)
                } else {
                    service.onEpisodeBlocked()
                }
                return
            }
            // Any focus result other than 1 ends the task with no error reported and no state
            // changed.
            if (service.audioFocusController.requestFocus() != 1) return
            if (episodeKey != null && !service.matchesPending(position!!, episodeKey, audioType)) return
            service.mediaSession.setActive(true)
            val prepKey = "$storyId:$index:$voiceType"
            // The fast path applies when the same key, callback, voice mode and Prepared state are
            // already in place. It only acknowledges the request and plays, without reloading.
            if (callback != null &&
                service.preparedKey == prepKey &&
                service.currentRequest == callback &&
                service.playbackState == PlaybackState.Prepared &&
                service.playbackMode == voiceType
            ) {
                service.acknowledgeRequest(episodeKey, position)
                transportControls.onPlay()
            } else {
                service.progressTracker.reset()
                // Speed comes from the stored story progress and is normalized, defaulting to 1.0
                // when there is no progress or no audio support.
                service.playbackSpeed = if (supportsAudio(targetMedia)) {
                    normalizeSpeed(getStoryProgress(targetMedia.progressData())?.speed ?: 1.0f)
                } else {
                    1.0f
                }
                // Saved progress survives only within the same story. For "s1:2:x",
                // `substringBefore(':')` gives "s1". A null key compares as unequal, so progress
                // is cleared.
                if (service.preparedKey?.substringBefore(':') != storyId) {
                    service.savedProgress = null
                }
                service.playbackMode = voiceType
                service.preparedKey = prepKey
                service.readerHandlesCompletion = callback != null || extras?.getBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION") == true
                service.currentStory = targetMedia
                service.currentUserKey = resolvedKey
                service.currentEpisodes = preparedEpisodes
                service.currentEpisodeIndex = index
                service.currentRequest = callback
                service.startPosition = startIndex
                service.playWhenPrepared = true
                service.pausedByUser = false
                service.acknowledgeRequest(episodeKey, position)
                service.setPlaybackState(PlaybackState.PrepareForPlay)
                playbackErrors.lastPosition = -1L
                playbackErrors.lastIndex = -1
                playbackErrors.publishState()
                // The speed is applied after `load`, so the newly loaded media plays at the chosen
                // rate.
                service.player().load(requestedUri)
                service.player().setPlaybackSpeed(service.playbackSpeed)
            }
            // The story's cover is preferred over the manifest's. The proxy gets 320 dp converted
            // to pixels, while Picasso resizes to 320 pixels.
            val uri =
                RemoteConfigManager2.buildImageProxyUrl(
                    targetMedia.coverUrl() ?: manifestBundle?.manifest?.coverUrl,
                    NavigationHelper.dpToPx(320),
                    NavigationHelper.dpToPx(320),
                )
            Picasso.get().load(uri)
                .resize(320, 320)
                .into(service.artworkTarget)
        } catch (t: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation still propagates.
            if (t is CancellationException) throw t
            // A failure from a superseded or mismatched request is dropped without a report.
            if (generation != service.prepareGeneration) return
            if (episodeKey != null && !service.matchesPending(position!!, episodeKey, audioType)) return
            // A corrupted download releases the player, gives up audio focus and clears the story
            // and episodes. The start index, or 0, is published as the last position.
            if (t is CorruptedSnapshotException) {
                service.setPlaybackState(PlaybackState.NotPrepared)
                service.isReleasingPlayer = true
                try {
                    service.player().release()
                } finally {
                    service.isReleasingPlayer = false
                }
                service.audioFocusController.abandonFocus()
                service.preparedKey = "$storyId:$index:$voiceType"
                service.readerHandlesCompletion = callback != null || extras?.getBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION") == true
                service.currentStory = null
                service.currentEpisodes = null
                service.currentEpisodeIndex = index
                service.playbackMode = voiceType
                service.currentRequest = callback
                service.startPosition = startIndex
                playbackErrors.lastPosition = (startIndex ?: 0).toLong()
                playbackErrors.lastIndex = -1
                service.savedProgress = null
                playbackErrors.publishState()
            }
            // Corruption reports code 1231493 with the repair message, and every other failure
            // reports code 1.
            playbackErrors.reportError(
                when (t) {
                    is CorruptedSnapshotException -> MediaError(1231493, service.getString(R.string.download_audio_requires_repair), t)
                    else -> MediaError(1, t)
                },
                callback,
            )
        } finally {
            // This runs on every exit, including early returns and cancellation. It acknowledges
            // the request only if the service's pending key and position still equal this task's.
            val normalizedEpisodeKey = episodeKey
            val requestedPosition = position
            if (normalizedEpisodeKey != null && requestedPosition != null) {
                if (service.pendingEpisodeKey == normalizedEpisodeKey && service.pendingPosition == requestedPosition) {
                    service.acknowledgeRequest(episodeKey, position)
                }
            }
        }
    }
}
