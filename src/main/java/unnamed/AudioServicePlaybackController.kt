package unnamed

import fenbenor.me.features.audio.P
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * The audio service's choice of the episode that plays after a finished one, as
 * PlayFromMediaIdCoroutine asks it: the story's next episode in its reading direction, when it has
 * audio, the paywall lets it play and the episode paywall gate lets it open (waiting while the
 * gate asks to). [items] are the service's episodes (EpisodeInfo).
 */
class AudioServicePlaybackController(
    private val premium: PremiumStatusManager,
    private val releaseStatus: TrialOfferPresenter,
    private val gate: EpisodePaywallGate,
) {
    /** The form a compiled coroutine calls it in: [continuation] is the caller's. */
    fun findNextItem(story: Story, items: List<Any?>, index: Int, continuation: Continuation<Any?>): Any? =
        (suspend { nextItem(story, items, index) }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun nextItem(story: Story, items: List<Any?>, index: Int): StoryEpisode? {
        val infos = items.map { it as EpisodeInfo }
        val episodes = infos.map { it.episode }
        if (index !in episodes.indices) return null
        val nextIndex = StoryProgressUtils.nextEpisodeIndex(story, index)
        if (nextIndex !in episodes.indices) return null
        val next = StoryEpisode(episodes, nextIndex)
        if (!isPlayable(story, next, infos[nextIndex])) return null
        val source = StoryEpisode(episodes, index)
        val request = PlaybackRequest(story.getObjectId(), index, nextIndex, source.isFree(), false, source.isLast, premium.isPremium())
        gate.arm(request)
        // Premium is read again on every check, so a purchase during the wait lets it through.
        while (true) {
            val access = gate.checkAccess(
                AccessRequest(request.copy(premiumEnabled = premium.isPremium()), nextIndex, next.isFree(), false, BlockPlace.AUDIO_AUTO_ADVANCE)
            )
            if (access !is BlockResult) break
            delay(access.delayMillis.coerceAtLeast(1L))
        }
        // The status may have changed during the wait.
        return next.takeIf { isPlayable(story, it, infos[nextIndex]) }
    }

    /** Has audio, is not blocked by the paywall and is released (no price to wait for). */
    private fun isPlayable(story: Story, episode: StoryEpisode, info: EpisodeInfo): Boolean {
        if (!episode.hasVoiceFile() && !episode.hasAutoVoiceFile()) return false
        if (ao0.P(story, info, premium.isPremium()) == AccessLevel.BLOCKED) return false
        return releaseStatus.resolvePriceLabel(story.slug(), episode, StoryProgressUtils.getStoryProgress(story.getObjectId())) !is AudioSegmentCompatible
    }
}
