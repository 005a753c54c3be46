package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * What PlaybackViewModel2 (the audio's view model of another version) calls under its own names.
 */

/** The story's media id, the first part of the audio service's media id ("storyId:episodeIndex:mode", MediaPlaybackRequest). */
fun Story.mediaId(): String = objectId

/** The story's id (its Parse object id). */
fun Story.id(): String = objectId

/** The id of one playback instance (the fresh id of its token). */
val ComboPlaybackIdentity.instanceId: String get() = requestId

/** The premium state as it changes (its value's isPremium()). */
val PremiumStatusManager.state get() = premiumStateFlow

/** A fresh id (IdGenerator) under the view model's name. */
typealias Ids = IdGenerator

/** The job of a playback start. */
typealias CoroutineJob = Job

/** Launches [block] in this scope (Coroutines.launch with the compiled default mask). */
fun CoroutineScope.launchCoroutine(context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
    Coroutines.launch(this, context, start, block, mask)

/** Launches the suspending [block] in this scope (null context and start: the defaults). */
@JvmName("launchSuspendCoroutine")
fun CoroutineScope.launchCoroutine(context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
    launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }

/** The request a playback state is for: the combo media id and request id that the audio service puts in its extras; null without them. */
fun android.support.v4.media.session.PlaybackStateCompat.playbackIdentity(): ComboPlaybackIdentity? {
    val extras = extras ?: return null
    val mediaId = extras.getString("fenbenor.me.combo.MEDIA_ID") ?: return null
    val requestId = extras.getString("fenbenor.me.combo.REQUEST_ID") ?: return null
    return ComboPlaybackIdentity(mediaId, requestId)
}

/** Where the reader opens the episode on an advance: no place within it, so at its start. */
fun EpisodeInfo.location(): Any? = null

/** The markers of an episode's audio: its combo lines, each with the time its voice reaches it (null for none). */
@Suppress("UNCHECKED_CAST")
val EpisodeInfo.markers: Lazy<List<ComboLine>>
    get() = lazy { comboContent.value.filterIsInstance<ComboLine>() }

/** The time of a marker, in milliseconds. */
val ComboLine.timeMs: Long? get() = time

/** Which episode is this: its Parse object's id. */
val EpisodeInfo.contentKey: String get() = episode.objectId

/** The episode the saved progress has reached. */
fun CoverSize.episodeIndex(): Int = episode

/** The saved line (the marker) in that episode. */
val CoverSize.markerIndex: Int get() = lineNumber

/** Saves a story's progress (StoryProgressUtils.saveStoryProgress): the episode, its line and the media times reached. */
fun StoryProgressUtils.saveProgress(
    storyId: String,
    episodeIndex: Int,
    lineIndex: Int = 0,
    voiceTimeMs: Long? = null,
    voiceTimeAutoMs: Long? = null,
    videoTimeMs: Long? = null,
) = saveStoryProgress(storyId, episodeIndex, lineIndex, voiceTimeMs, voiceTimeAutoMs, videoTimeMs)

/**
 * The same save as the chat screen calls it on the progress' companion, in its compiled form with
 * the mask of the arguments left to their defaults (bits 2 to 5: the line, then the three times).
 */
fun CoverSize.Companion.saveProgress(
    storyId: String,
    episodeIndex: Int,
    lineIndex: Int,
    voiceTimeMs: Long?,
    voiceTimeAutoMs: Long?,
    videoTimeMs: Long?,
    mask: Int,
) = StoryProgressUtils.saveProgress(
    storyId,
    episodeIndex,
    if (mask and 4 != 0) 0 else lineIndex,
    if (mask and 8 != 0) null else voiceTimeMs,
    if (mask and 16 != 0) null else voiceTimeAutoMs,
    if (mask and 32 != 0) null else videoTimeMs,
)
