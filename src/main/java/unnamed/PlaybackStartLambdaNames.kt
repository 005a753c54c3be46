package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import fenbenor.me.core.MediaError
import fenbenor.me.features.audio.AudioService
import fenbenor.me.features.audio.PlayerListener
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONObject
import org.kodein.di.direct
import org.kodein.di.instance

/* What PlaybackStartLambda (another version's start of a media id's playback) asks of the built audio service under its names. */

/** What a start waits on before it reads the story (handed in by its caller). */
interface MediaResolver {
    suspend fun awaitReady()
}

/** Whether the combo request [requestId] numbered [token], continuing [stamp], is still the one being started. */
fun AudioService.isCurrentPlayback(requestId: String, token: Long, stamp: String?): Boolean =
    pendingRequestId == requestId && pendingPosition == token && pendingTag == stamp

/** Ends the combo request [requestId] numbered [token] when it is still the pending one. */
fun AudioService.clearPlaybackIfCurrent(requestId: String?, token: Long?) {
    if (requestId != null && pendingRequestId == requestId && pendingPosition == token) {
        clearPendingRequest()
    }
}

/** A story queued to start: the built service queues none (a start goes through its media id). */
var AudioService.pendingStory: Story?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}

val AudioService.storiesDelegate: Lazy<Stories> get() = lazyOf(stories)

/** The story with this object id, from the cache first. */
suspend fun Stories.getStory(objectId: String): Story = getStoryCacheElseNetwork(objectId)

/** The service's episode look-up (Episodes.load), giving the episodes as the service keeps them. */
class EpisodeCache(private val episodes: Episodes) {
    suspend fun loadEpisodes(story: Story): List<EpisodeInfo> = episodes.load(story)
}

val AudioService.cacheDelegate: Lazy<EpisodeCache> get() = lazyOf(EpisodeCache(episodesInterface))

fun EpisodeInfo.audioUrl(): String? = episode.getString("voiceFileURL")

fun EpisodeInfo.voiceActingUrl(): String? = episode.getString("voiceFileAutoUrl")

val AudioService.downloadedStoriesDelegate: Lazy<DownloadedStoryStorage>
    get() = lazy { di.direct.instance<DownloadedStoryStorage>() }

/** The downloaded story's folder and manifest; null when it is not downloaded. */
suspend fun DownloadedStoryStorage.loadManifestInBackground(storyId: String): DownloadedStoryDirectory? = loadStoryData(storyId)

val DownloadedStoryDirectory.bubble: DownloadedStoryManifest get() = manifest

/** The downloaded episodes' JSON array; null when the story has no episodes file. */
fun DownloadedStoryStorage.readItems(directory: DownloadedStoryDirectory): JSONArray? {
    val file = directory.file(directory.fileName(directory.manifest.episodesFile, "episodes"))
    return if (file.exists()) JSONArray(file.readText(Charsets.UTF_8)) else null
}

/** The downloaded story's cover link, from its stored story JSON. */
val DownloadedStoryManifest.image: String?
    get() = JSONObject(rawParseJson).optString("coverImage").takeIf { it.isNotEmpty() }

val Story.imageMain: String? get() = coverImage

/** The audio mode being played ("usual" or "voiceActing"). */
var AudioService.metadata: String?
    get() = playbackMode
    set(value) {
        playbackMode = value
    }

/** The media id being played ("storyId:episodeIndex:mode"). */
var AudioService.owner: String?
    get() = currentMediaId
    set(value) {
        currentMediaId = value
    }

/** The combo request that the session's states are published for. */
var AudioService.console: MediaRequest?
    get() = pendingRequestMedia
    set(value) {
        pendingRequestMedia = value
    }

var AudioService.listener: Story?
    get() = currentEpisode
    set(value) {
        currentEpisode = value
    }

var AudioService.storage: List<Episode>?
    get() = episodeList
    set(value) {
        episodeList = value
    }

/** The episode's index in the story. */
var AudioService.audioService: Int
    get() = currentIndex
    set(value) {
        currentIndex = value
    }

/** The place (ms) that the prepared episode starts at, when one is asked for. */
var AudioService.input: Int?
    get() = pendingSeekPosition?.toInt()
    set(value) {
        pendingSeekPosition = value?.toLong()
    }

/** Whether the episode plays as soon as it is prepared. */
var AudioService.transaction: Boolean
    get() = shouldResumeOnFocus
    set(value) {
        shouldResumeOnFocus = value
    }

/** The prepare states under that version's names. */
object AudioList {
    val Prepared = PrepareStatus.Prepared
    val PrepareForPlay = PrepareStatus.Preparing
    val NotPrepared = PrepareStatus.NotPrepared
}

val AudioService.step: PrepareStatus get() = prepareStatus

fun AudioService.setDispatcher(status: PrepareStatus) {
    prepareStatus = status
}

/** The player that prepares the episode's audio. */
fun AudioService.log(): PlayerControl = audioPlayer

fun PlayerControl.read2(link: String) = prepare(link)

/** Reports a failed start to the session (its error state, for the combo request). */
val AudioService.controllerRegistry: PlayerListener get() = playerListener

fun PlayerListener.ready(error: MediaError, request: MediaRequest?) = onError(error, request)

/** The image proxy (ConfigLanguageHelper.buildImageUri) under that version's name. */
typealias ImageUrl = ConfigLanguageHelper

/** An image link through the image proxy at [width] x [height]. */
fun ConfigLanguageHelper.Companion.sized(url: String?, width: Int, height: Int): Uri? = buildImageUri(url, width, height)

private val artworkTargets = WeakHashMap<AudioService, Target>()

/** Takes the loaded cover as the session's artwork (one per service: Picasso holds targets weakly). */
val AudioService.playbackEventCallback: Target
    get() = artworkTargets.getOrPut(this) {
        val serviceRef = WeakReference(this)
        object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                val service = serviceRef.get() ?: return
                service.artworkBitmap = bitmap
                service.playerListener.updateMetadata()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
    }

/** The file of a downloaded story that an item names, as a local path (the parser's dispatcher; only [tag] 1 is this one). */
class BindAudioData(val tag: Int, val service: AudioService, val storyId: String) : (Any?, Any?) -> Any? {
    override fun invoke(index: Any?, fileName: Any?): Any? =
        service.downloadedStoriesDelegate.value.resolvePath(storyId, fileName as String)
}
