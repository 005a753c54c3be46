/*
 * Decides which listening event to record for a story once the position after startIndex is
 * reached. Past the last episode it reports a finished story. Otherwise it checks the next
 * episode's audio, its price label and its access rules, then reports that episode under the
 * "local-return" key or clears that key.
 */
package unnamed

/**
 * Reports the reached story position either as a listened story or as a listened episode.
 */
class ListenedEpisodeCoroutine(private val story: ContentEvent, private val startIndex: Int, private val storyState: GateScope, private val voiceType: QueryParams) {

    suspend fun run() {
        val h = storyState.premiumRepository
        val t = story
        val r = StoryProgressUtils.nextEpisodeIndex(t, startIndex)
        // With 10 episodes and a computed next index of 10, the story counts as finished and no
        // episodes are loaded.
        if (r >= t.episodeCount()) {
            storyState.reportEvent("local-return", GateScope.buildEvent(ListenEventType.ListenedStory, t, null, System.currentTimeMillis()))
            return
        }
        val f = storyState.episodeRepository.value
        val l = f.loadEpisodes(t)
        // Stops without reporting or clearing anything while this story is already the active one.
        if (storyState.activeStoryId == t.storyId()) return
        val e = l.getOrNull(r)

        if (e == null) {
            storyState.clearEvent("local-return")
            return
        }
        val s = if (voiceType == QueryParams.voiceActing) e.voiceActedAudio() else e.narratedAudio()
        if (s.isNullOrEmpty()) {
            storyState.clearEvent("local-return")
            return
        }
        val sf = storyState.priceResolver.value
        val p = sf.resolvePriceLabel(t.format(), e, StoryProgressUtils.getStoryProgress(t.progressSource()))
        if (p !is OtherState) {
            storyState.clearEvent("local-return")
            return
        }
        val premiumState = h.value
        var paidEpisode = false
        val eIndex = l[e.index]

        if (eIndex == null) {
            Logger2.instance.fail("current episode is undefined")
            return
        }

        // @formatter:off
        paidEpisode = when (t.format()) {
            // Chapters and episodes pass when free, when premium, or when the duration in
            // milliseconds is positive or unknown (0.4 s gives 400, which passes). Storylets need
            // free or premium; every other format needs premium.
            StoryFormat.Chapter,
            StoryFormat.Episode,
            -> eIndex.isFree() || premiumState.isPremium() || (eIndex.durationSeconds()?.let { (it.toDouble() * 1000.0).toLong() > 0L } ?: true)
            StoryFormat.Storylet,
            -> eIndex.isFree() || premiumState.isPremium()
            else -> premiumState.isPremium()
        }
        // A second gate then also requires premium, a free next episode, or no active wait.
        paidEpisode = if (paidEpisode && (h.value.isPremium() || e.isFree() || !storyState.waitRepository.value.hasActiveWait())) true else false
        // @formatter:on
        if (paidEpisode) {
            storyState.reportEvent("local-return", GateScope.buildEvent(ListenEventType.ListenedEpisode, t, l[r], System.currentTimeMillis()))
        } else {
            storyState.clearEvent("local-return")
        }
    }
}
