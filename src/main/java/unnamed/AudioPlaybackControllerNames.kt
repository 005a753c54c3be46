package unnamed

import fenbenor.me.features.audio.P
import kotlinx.coroutines.awaitCancellation

/* What AudioPlaybackController (another version's playback controller: it asks the paywall before an episode plays) asks of the built classes under its names. */

/** What the app's controllers share: nothing that the tree shows. */
abstract class BaseController

/**
 * An episode to play: the story, its episodes, the episode's index in them, the story's saved
 * progress and the index of the episode that plays next (episodeCount or more: the story was heard to its end).
 */
class AudioRequest(
    val item: Story,
    val list: List<StoryEpisode>,
    val index: Int,
    val indexLazy: Lazy<CoverSize?>,
    val secondLazy: Lazy<Number>,
)

/** How much of an episode may be heard (the audio service's access level). */
typealias PaywallDecision = AccessLevel

/** The episode's access level, as the audio service reckons it (ao0.P) for the same episode. */
fun Story.paywallDecision(episode: StoryEpisode, premium: Boolean): PaywallDecision =
    ao0.P(this, EpisodeInfo(this, episode.episode, episode.index + 1), premium)

/** The price check's outcome without a price: the episode may be heard now. */
typealias PaywallAllowed = PriceUnavailable

/** The price check's outcome with a price and a release date: the episode waits. */
typealias PaywallRequired = AudioSegmentCompatible

/** Where a playback starts from: the listening mode (usual or voice acting). */
typealias ListenSource = PlaybackMode

/** The start of [story]'s episode at [position] in the [source] mode (the media id that the audio service plays). */
fun PlaybackStartParams(story: Story, position: Int, source: ListenSource): MediaPlaybackRequest =
    MediaPlaybackRequest(story, position, source)

fun StartPlaybackUseCase.startPlayback(params: MediaPlaybackRequest) = start(params)

/** The story's page: its cover. */
fun Router.openStoryPage(story: Story) {
    val textId = story.getTextId() ?: return
    openCover(null, textId)
}

/** The story's episode count. */
val Story.episodeCount: Int get() = episodesCount

/** The episode is free (not locked). */
val StoryEpisode.isFree: Boolean get() = isFree()

/** The story's link and number, which only the analytics events carry: the tree gives no such fields. */
val Story.url: String? get() = null
val Story.number: String? get() = null

/** The start of an episode's playback: the "read episode" event in the audio format. */
typealias PlaybackStartedEvent = ReadEpisodeEvent

/** A story heard to its end (the "series end" event): its last episode's number and the player's state. */
class PlaybackCompletedEvent(episode: Int, isPlaying: Boolean, traceId: String?, title: String?, format: String?) :
    MediaEventParams(episode, traceId, title, null, format, isPlaying, null) {
    override fun eventName(): String = "series end"
}

/** What a finished track's handling returns. */
enum class ResultCode { HANDLED }

class HandledResult(val code: ResultCode)

/**
 * The gate announces no change of its state: a wait for one lasts until the caller's timeout (the
 * gate's delay) ends it.
 */
suspend fun EpisodePaywallGate.awaitChange(): Nothing = awaitCancellation()

/** Tells the app's wait repository that the pending wait is over. */
suspend fun EpisodePaywallGate.cancelPending() {
    app?.sessionRepository?.cancelWait()
}
