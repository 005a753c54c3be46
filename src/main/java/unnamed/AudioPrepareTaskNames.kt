package unnamed

import android.net.Uri
import fenbenor.me.features.audio.AudioService
import fenbenor.me.features.audio.H
import fenbenor.me.features.audio.P
import fenbenor.me.features.audio.PlayerListener
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.AccountDeletionManager
import fenbenor.me.services.Preferences
import java.util.WeakHashMap
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import org.kodein.di.direct
import org.kodein.di.instance

/* What AudioPrepareTask (another version's prepare step of the audio service) asks of the built audio service under its names. */

/** What a prepare waits on before it reads the story: the service's pending restore. */
class StorySource(private val restore: Job) {
    /** A source that is ready once [complete] is called (a stop under way). */
    constructor() : this(Job())

    suspend fun awaitResult() = restore.join()

    fun complete() {
        (restore as? CompletableJob)?.complete()
    }
}

/** The service's state that the built service keeps no field for: the pending restore, the release flag and the account key. */
private class PrepareState {
    var pendingRestore: StorySource? = null
    var isReleasingPlayer = false
    var currentUserKey: OnboardingOwner? = null
}

private val prepareStates = WeakHashMap<AudioService, PrepareState>()

private val AudioService.prepareState: PrepareState get() = prepareStates.getOrPut(this) { PrepareState() }

var AudioService.pendingRestore: StorySource?
    get() = prepareState.pendingRestore
    set(value) {
        prepareState.pendingRestore = value
    }

/** Set while the player is being released. */
var AudioService.isReleasingPlayer: Boolean
    get() = prepareState.isReleasingPlayer
    set(value) {
        prepareState.isReleasingPlayer = value
    }

/** The downloaded stories as a prepare reads them: a story's folder, its episodes and an episode's audio file. */
class DownloadedAudioReader(val storage: DownloadedStoryStorage) {
    suspend fun loadManifest(storyId: String): DownloadedStoryDirectory? = storage.loadStoryData(storyId)

    /** The downloaded episodes of the story kept in [directory] (its folder is named by the story's id). */
    suspend fun readEpisodes(directory: DownloadedStoryDirectory): List<EpisodeInfo>? =
        storage.getEpisodes(directory.directory.name)

    /** The local path of the episode's audio ([voiceActing] or usual); null when it is not downloaded. */
    suspend fun audioFilePath(directory: DownloadedStoryDirectory, index: Int, voiceActing: Boolean): String? =
        storage.findLocalAudio(directory, index, voiceActing)?.absolutePath
}

val AudioService.offlineStorage: Lazy<DownloadedAudioReader>
    get() = lazy { DownloadedAudioReader(di.direct.instance<DownloadedStoryStorage>()) }

/** The story restored from a downloaded story's JSON; null when it cannot be read. */
fun DownloadedStoryStorage.Companion.snapshotFromJson(reader: DownloadedAudioReader, json: String): Story? =
    reader.storage.restoreReaderSnapshot(json)

val DownloadedStoryManifest.storyJson: String get() = rawParseJson

val DownloadedStoryManifest.coverUrl: String? get() = image

/** The service's ear on its player, which reports errors and publishes the playback state. */
val AudioService.playbackReporter: PlayerListener get() = playerListener

fun PlayerListener.reportError(error: fenbenor.me.core.MediaError, request: MediaRequest?) = onError(error, request)

fun PlayerListener.publishState() = publishState(false)

/** The loaded episode's length (ms), reset to -1 with the last position before a new episode loads. */
var PlayerListener.lastIndex: Int
    get() = duration.toInt()
    set(value) {
        duration = value.toLong()
    }

fun AudioService.matchesPending(position: Long, requestId: String?, tag: String?): Boolean =
    isPendingRequest(position, requestId, tag)

fun AudioService.acknowledgeRequest(requestId: String?, position: Long?) = resetPendingRequest(requestId, position)

val AudioService.pendingEpisodeKey: String? get() = pendingRequestId

/** The number of the latest prepare request; an older one's result is dropped. */
val AudioService.prepareGeneration: Long get() = requestCounter

/** The age check for a story of this age rating. */
fun AccountDeletionManager.resolveAgeGate(ageRating: Int?): AccessDecision = checkAgeAccess(ageRating)

fun Story.accessLevel(): Int? = getAgeRating()

suspend fun Stories.fetchStory(objectId: String): Story = getStory(objectId)

fun supportsAudio(story: Story?): Boolean = ao0.H(story)

fun AudioService.episodeRepository(): EpisodeCache = cacheDelegate.value

/** The early-release price check of an episode (the audio service's release status). */
fun AudioService.episodeAccessPolicy(): TrialOfferPresenter = getReleaseStatus

/**
 * The price offer of [episode] for the story's progress [progress]; the episode's place among the
 * story's episodes is its number, out of the story's episode count.
 */
fun TrialOfferPresenter.check(@Suppress("UNUSED_PARAMETER") storyId: String, episode: EpisodeInfo, progress: CoverSize?): OfferLabel {
    val count = maxOf(episode.story.getEpisodesCount(), episode.number)
    return resolvePriceLabel(episode.story.slug(), StoryEpisode(List(count) { episode.episode }, episode.number - 1), progress)
}

fun getStoryProgress(storyId: String): CoverSize? = StoryProgressUtils.getStoryProgress(storyId)

fun Story.progressData(): String = contentId()

/** The story's saved playback rate; null at normal speed. */
val CoverSize.speed: Float? get() = playbackRate

fun normalizeSpeed(speed: Float): Float = PlaybackRates.normalize(speed)

fun episodeAvailability(story: Story, episode: EpisodeInfo, premium: Boolean): AccessLevel = ao0.P(story, episode, premium)

val AudioService.accessStatus: Lazy<PremiumStatusManager> get() = lazy { di.direct.instance<PremiumStatusManager>() }

/** The coroutine that saves the position while an audio story plays. */
val AudioService.progressJob: Job? get() = loadMediaJob

fun AudioService.setPlaybackState(status: PrepareStatus) {
    prepareStatus = status
}

val AudioService.playbackState: PrepareStatus get() = prepareStatus

fun AudioService.player(): PlayerControl = audioPlayer

/** Prepares the player with [link]; an episode without audio of the asked kind has none. */
fun PlayerControl.load(link: String?) = prepare(requireNotNull(link) { "Episode has no audio of the requested type" })

/** The media id being prepared ("storyId:episodeIndex:mode"). */
var AudioService.preparedKey: String?
    get() = currentMediaId
    set(value) {
        currentMediaId = value
    }

var AudioService.readerHandlesCompletion: Boolean
    get() = readerHandlesAudioCompletion
    set(value) {
        readerHandlesAudioCompletion = value
    }

var AudioService.currentStory: Story?
    get() = currentEpisode
    set(value) {
        currentEpisode = value
    }

/** The account the story was prepared for; the service's user is then the signed-in one, which the play check compares. */
var AudioService.currentUserKey: OnboardingOwner?
    get() = prepareState.currentUserKey
    set(value) {
        prepareState.currentUserKey = value
        currentUser = if (value != null) Preferences.currentUser() else null
    }

var AudioService.currentEpisodes: List<EpisodeInfo>?
    get() = episodeList
    set(value) {
        episodeList = value
    }

var AudioService.currentEpisodeIndex: Int
    get() = currentIndex
    set(value) {
        currentIndex = value
    }

/** The place (ms) that the prepared episode starts at, when one is asked for. */
var AudioService.startPosition: Int?
    get() = pendingSeekPosition?.toInt()
    set(value) {
        pendingSeekPosition = value?.toLong()
    }

/** Whether the episode plays as soon as it is prepared. */
var AudioService.playWhenPrepared: Boolean
    get() = shouldResumeOnFocus
    set(value) {
        shouldResumeOnFocus = value
    }

/** The user paused explicitly (the next published paused state is an explicit pause). */
var AudioService.pausedByUser: Boolean
    get() = isRepeating
    set(value) {
        isRepeating = value
    }

/** The saved position that the prepared episode is expected to be at. */
var AudioService.savedProgress: Long?
    get() = expectedPosition
    set(value) {
        expectedPosition = value
    }

/** A blocked episode is reported as the service reports a refused place. */
fun AudioService.onEpisodeBlocked() = failPlayback()

/** Ends the previous source's loading before a new one loads. */
fun SourceLoader.reset() = cancel()

val AudioService.artworkTarget get() = playbackEventCallback

/** The image proxy's link for an image at [width] x [height] (ConfigLanguageHelper.buildImageUri). */
fun ConfigLanguageHelper.Companion.buildImageProxyUrl(url: String?, width: Int?, height: Int?): Uri? =
    buildImageUri(url, width, height)

/** A downloaded story whose files cannot be read: [storyId] and the episode index where reading failed. */
fun CorruptedSnapshotException(storyId: String, episodeIndex: Int): fenbenor.me.offline.CorruptedSnapshotException =
    fenbenor.me.offline.CorruptedSnapshotException("Unreadable download of story $storyId at episode $episodeIndex", null)
