package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService
import fenbenor.me.features.localPushes.LocalPushEvent
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.direct
import org.kodein.di.instance

/** The audio that a listened episode's next one is looked up in (the usual voice file or the voice acting). */
typealias QueryParams = PlaybackMode

/** What a listened report is about: an episode (the next one waits) or the whole story. */
typealias ListenEventType = LocalPushScenario

/** The listened report's names for the price offer that an episode out already has: none. */
typealias OtherState = PriceUnavailable

/**
 * The audio formats as the listened report tells them apart: a book's chapters and a story's
 * episodes may be heard as previews, a podcast's storylets only when free or with premium.
 */
object StoryFormat {
    val Chapter = ChatType.audioBook
    val Episode = ChatType.audioStory
    val Storylet = ChatType.podcast
}

/**
 * What the listened report (ListenedEpisodeCoroutine) reads around the audio service that ended an
 * episode: the premium state, the story's episodes, the next episode's price offer, the episode
 * gate's wait and the story the service plays now. Its report is the "come back" local push, kept
 * by the app's LocalPushScheduler under its request code.
 */
class GateScope(private val service: AudioService) {
    val premiumRepository: Lazy<PremiumStatusManager> = lazy { service.di.direct.instance<PremiumStatusManager>() }
    val episodeRepository: Lazy<Episodes> = lazy { service.di.direct.instance<Episodes>() }
    val priceResolver: Lazy<TrialOfferPresenter> = lazy { service.di.direct.instance<TrialOfferPresenter>() }
    val waitRepository: Lazy<EpisodePaywallGate> = lazy { service.di.direct.instance<EpisodePaywallGate>() }
    private val pushes: LocalPushManager get() = service.di.direct.instance<LocalPushManager>()
    private val scheduler: LocalPushScheduler get() = pushes.scheduler.value

    /** Where the report runs: the local pushes' scope, whose handler logs a failed look-up. */
    val scope: CoroutineScope get() = pushes.scope

    /** The content (episode) being played and its story's key, while it plays; cleared when it ends. */
    var contentKey: String? = null
    var storyKey: String? = null

    /** Looks up ahead, for [key] being played, what the listened report reads when it ends. */
    fun fetch(key: String) {
        contentKey = key
        premiumRepository.value
        episodeRepository.value
        priceResolver.value
        waitRepository.value
    }

    /** The story the service plays or loads now (the next episode started at once); null while it is stopped. */
    val activeStoryId: String?
        get() = service.currentEpisode?.getObjectId()?.takeIf {
            service.mediaController.playbackState?.state in
                setOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING)
        }

    /** Schedules [event] under [requestCode] (replacing the push there), its scenario's delay_hours after its time. */
    internal fun reportEvent(requestCode: String, event: LocalPushEvent) = scheduler.schedule(requestCode, event)

    /** Drops the push under [requestCode], if one waits. */
    fun clearEvent(requestCode: String) = scheduler.cancel(requestCode)

    companion object {
        /** The push about [story] (and the [episode] to come back to) at [atMillis], in the story's language. */
        internal fun buildEvent(type: ListenEventType, story: Story, episode: StoryEpisode?, atMillis: Long) = LocalPushEvent(
            type.key, atMillis, story.getObjectId(), story.getTextId(), story.getTitle(), story.story.getString("lang"),
            episode?.objectId, episode?.let { it.index + 1 }
        )
    }
}

fun StoryEpisode.voiceActedAudio(): String? = getVoiceFileAutoUrl()

fun StoryEpisode.narratedAudio(): String? = getVoiceFileUrl()

/** The seconds of a locked episode that may be heard as a preview; null without one. */
fun StoryEpisode.durationSeconds(): Double? = getAudioSampleDuration()
