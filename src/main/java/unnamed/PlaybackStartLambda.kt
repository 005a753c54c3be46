/*
 * Starts audio playback for one request as a suspend lambda over a CoroutineScope. It may first
 * wait on the resolver and then check with AudioService that the request is still current. It then
 * finds the audio URL from the downloaded manifest's items, or from the story's cached episodes,
 * choosing voice-acting or regular audio by gate. Once focus is granted it either resumes a
 * matching prepared item or writes new playback state to the service and hands the URL to the
 * player. Cancellation is rethrown, other failures go to the controller registry, and the playback
 * slot is released in finally.
 */
package unnamed

import com.squareup.picasso.Picasso
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import fenbenor.me.core.AppError
import fenbenor.me.core.MediaError
import fenbenor.me.features.audio.AudioService
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import unnamed.MediaRequest as PlaybackRequest

/**
 * A null currentRequestId turns off every staleness check and slot release below; when it is set,
 * token must be non-null, because the checks use token!!.
 */
class PlaybackStartLambda(
    val currentRequestId: String?,
    val manager: MediaResolver?,
    val user: AudioService,
    val requestStamp: String?,
    val token: Long?,
    val snapshot: String,
    val gate: String,
    val position: Int,
    val request: PlaybackRequest?,
    val callback: MediaSessionCallback2,
    val index: Int?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service = user
        try {
            if (currentRequestId != null && manager != null) {
                manager.awaitReady()
            }
            // Runs again after each suspending step, so a request that is no longer current
            // returns before it changes shared service state.
            if (currentRequestId != null && !service.isCurrentPlayback(currentRequestId, token!!, requestStamp)) {
                return
            }
            if (currentRequestId != null) {
                service.pendingStory = null
            }
            // An AppError counts as no story, so a downloaded manifest can still supply the audio.
            val story = try {
                service.storiesDelegate.value.getStory(snapshot)
            } catch (e: AppError) {
                null
            }
            // Untracked requests only set metadata when it is still unset.
            if (currentRequestId == null && service.metadata == null) {
                service.metadata = gate
            }
            val menu = service.downloadedStoriesDelegate.value.loadManifestInBackground(snapshot)
            val menuPayload: DownloadedStoryManifest? = menu?.bubble
            val list: JSONArray? = if (menu != null) {
                val storage: DownloadedStoryStorage = service.downloadedStoriesDelegate.value
                // Reading the items is moved onto the IO dispatcher.
                withContext(Dispatchers.IO) { storage.readItems(menu) }
            } else {
                null
            }
            val url: String
            var episodes: List<Episode>? = null
            // The manifest path needs both the payload and its items; if either is null, cached
            // episodes are used, and with no story the request ends as a MediaError.
            if (menuPayload == null || list == null) {
                if (story == null) {
                    if (currentRequestId != null && !service.isCurrentPlayback(currentRequestId, token!!, requestStamp)) return
                    service.controllerRegistry.ready(MediaError(null), request)
                    return
                }
                val index1 = service.cacheDelegate.value.loadEpisodes(story)
                episodes = index1
                // Only the exact gate "voiceActing" selects voice-acting audio; any other value
                // selects regular audio.
                url = if (gate == "voiceActing") {
                    index1[position].voiceActingUrl()!!
                } else {
                    index1[position].audioUrl()!!
                }
            } else {
                val list1 = StoryItemParser.mapToContentItemList(list, BindAudioData(1, service, snapshot), menuPayload)
                url = if (gate == "voiceActing") {
                    list1[position].voiceActingUrl!!
                } else {
                    list1[position].audioUrl!!
                }
            }
            if (currentRequestId != null && !service.isCurrentPlayback(currentRequestId, token!!, requestStamp)) return
            val service1 = service.audioFocusController
            // Playback goes ahead only when requestFocus returns 1; otherwise nothing more
            // happens.
            if (service1.requestFocus() == 1) {
                if (currentRequestId != null && !service.isCurrentPlayback(currentRequestId, token!!, requestStamp)) return
                service.mediaSession.isActive = true
                // Key of story, position and gate, e.g. "s1", 2, "audio" gives "s1:2:audio".
                val story1 = snapshot + ":" + position + ":" + gate
                // The same key, the same request, a Prepared step and the same gate mean the item
                // is already loaded, so it resumes through onPlay instead of being prepared again.
                if (request != null && service.owner == story1 && service.console == request && service.step == AudioList.Prepared && service.metadata == gate) {
                    service.clearPlaybackIfCurrent(currentRequestId, token)
                    callback.onPlay()
                } else {
                    // All state is stored before PrepareForPlay and read2(url).
                    service.metadata = gate
                    service.owner = story1
                    service.listener = story
                    service.storage = episodes
                    service.audioService = position
                    service.console = request
                    service.input = index
                    service.transaction = true
                    service.clearPlaybackIfCurrent(currentRequestId, token)
                    service.setDispatcher(AudioList.PrepareForPlay)
                    service.log().read2(url)
                }
                // The story's main image is used first, then the manifest image, loaded at 320 by
                // 320 into playbackEventCallback.
                val story2: String? = story?.imageMain ?: menuPayload?.image
                val uri = ImageUrl.sized(story2, 320, 320)
                Picasso.get().load(uri).resize(320, 320).into(service.playbackEventCallback)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not reported as a media error.
            throw e
        } catch (e: Throwable) {
            // A failure is reported only while the request is still current.
            if (currentRequestId != null && !service.isCurrentPlayback(currentRequestId, token!!, requestStamp)) return
            service.controllerRegistry.ready(MediaError(e), request)
        } finally {
            // Release the playback slot only while this request still owns it.
            if (currentRequestId != null && token != null && service.currentStoryId == currentRequestId) {
                // The slot is cleared only when both the story id and the position token still
                // match this request.
                if (service.currentPosition == token) {
                    service.clearPlaybackIfCurrent(currentRequestId, token)
                }
            }
        }

    }
}
