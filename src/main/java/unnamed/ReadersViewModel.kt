/*
 * Holds the reader screen's state for one story as Compose state the UI observes: the current and
 * selected episode, the navigation items and the prose reader's data, error and settings. The
 * collaborators come from App.di through property delegates. openNextEpisode moves currentEpisode
 * forward within the story's episode list, saves reading progress, sends the paywall gate a
 * PaywallEpisode built from the new state and launches an episode observer coroutine. reset clears
 * that state, and the companion turns an EpisodeState into end-of-episode screen parameters.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import fenbenor.me.core.AppError
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams
import fenbenor.me.services.di
import kotlinx.coroutines.flow.MutableStateFlow

class ReadersViewModel : BaseViewModel() {

    /**
     * Resolved from App.di by the Stories type token; every dependency field below is obtained the
     * same way, each with its own type.
     */
    private val stories: Stories by diInstance(
        App.di,
        GenericTypeToken(typeTokenOf(object : TypeHolder<Stories>() {}.type), Stories::class.java),
        null
    )
    private val episodesRepository: Episodes by diInstance(
        App.di,
        GenericTypeToken(typeTokenOf(object : TypeHolder<Episodes>() {}.type), Episodes::class.java),
        null
    )
    private val catalog: Catalog by diInstance(
        App.di,
        GenericTypeToken(typeTokenOf(object : TypeHolder<Catalog>() {}.type), Catalog::class.java),
        null
    )
    private val downloadedStoryStorage: DownloadedStoryStorage by diInstance(
        App.di,
        GenericTypeToken(
            typeTokenOf(object : TypeHolder<DownloadedStoryStorage>() {}.type),
            DownloadedStoryStorage::class.java
        ),
        null
    )
    private val premiumStatus: PremiumStatus by diInstance(
        App.di,
        GenericTypeToken(typeTokenOf(object : TypeHolder<PremiumStatus>() {}.type), PremiumStatus::class.java),
        null
    )
    private val episodePaywallGate: EpisodePaywallGate by diInstance(
        App.di,
        GenericTypeToken(
            typeTokenOf(object : TypeHolder<EpisodePaywallGate>() {}.type),
            EpisodePaywallGate::class.java
        ),
        null
    )
    private val sharedData: SharedData by diInstance(
        App.di,
        GenericTypeToken(typeTokenOf(object : TypeHolder<SharedData>() {}.type), SharedData::class.java),
        null
    )

    private val tag = "ReadersViewModel"

    /**
     * Passed to launchCoroutine in launchEpisodeObserver, so failures in the observer coroutine go
     * through this handler.
     */
    val errorHandler = ViewModelErrorHandler(this)

    // The "story" argument is read but its value is not used.
    val callback = IndexedCallback(29).also {
        StoryFragment().arguments?.getString("story")
    }

    init {
        ArrayList<Any>()
        ArrayList<Any>()
    }

    /**
     * The episode being read, or null when none is loaded; openNextEpisode returns false while it
     * is null, and reset puts it back to null.
     */
    val currentEpisode: MutableState<EpisodeState?> = mutableStateOf(null)
    val _selectedEpisode: MutableState<EpisodeState?> = mutableStateOf(null)
    val navigationItems: MutableState<List<NavigationItem>> = mutableStateOf(StoryFilter.EMPTY)
    /**
     * advanceEvents is the same object, not a copy; null is posted on every successful advance and
     * on reset.
     */
    val advanceJob = PendingEvent()
    val advanceEvents = advanceJob

    /** The prose reader's episode (ReaderScreen), its load's error and its settings, set by load. */
    val readData: MutableState<ReadData?> = mutableStateOf(null)
    val error: MutableState<AppError?> = mutableStateOf(null)
    val readerSettings = MutableStateFlow<ReaderColors?>(null)

    /**
     * Moves from [episodeNumber] of the current story to the following episode.
     * Returns false when the story, the episode or its position do not allow it.
     */
    fun openNextEpisode(episodeNumber: Int, storyId: String, viaButton: Boolean): Boolean {
        val state = currentEpisode.value
        if (state != null) {
            val story = state.story
            val episodes = state.episodes
            if (story.id == storyId) {
                val index = state.episodeIndex
                // Only advances from the episode shown now, so a stale episodeNumber or a request
                // made on the last episode yields false. For example, with 5 episodes and
                // episodeNumber 2, the index becomes 3, isLastEpisode is false and nextEpisode is
                // episodes[4].
                if (index == episodeNumber && !state.isLastEpisode) {
                    val newEpisodeNumber = index + 1
                    // Bounds check on the new index; when the state is not the last episode, index
                    // + 2 is also within range, because it is newEpisodeNumber + 1.
                    if (newEpisodeNumber >= 0 && newEpisodeNumber < episodes.size) {
                        val ep = episodes[newEpisodeNumber]
                        val isLastEpisode = newEpisodeNumber == episodes.size - 1
                        // Progress is saved at the start of the new episode, with its offsets and
                        // times set to zero.
                        ReadingProgress.save(story.id, newEpisodeNumber, 0, 0L, 0L)
                        val parts = ep.parts.value
                        // After the last episode the list wraps around to the first one.
                        val nextEpisode = if (!isLastEpisode) episodes[index + 2] else episodes[0]

                        // Carries the story-wide fields over from the old state and swaps in the
                        // new episode, its index, flags, parts and the episode that follows it.
                        val newState = EpisodeState(
                            story,
                            state.totalEpisodes,
                            ep,
                            newEpisodeNumber,
                            isLastEpisode,
                            episodes,
                            state.recommendations,
                            state.history,
                            parts,
                            0,
                            nextEpisode,
                            state.isPurchased,
                            state.source,
                            state.sourceId
                        )

                        // The advance event is posted before the new state is published; the
                        // paywall gate and the observer then work from the state currentEpisode
                        // now holds.
                        advanceJob.post(null)
                        currentEpisode.value = newState
                        sharedData.saveEpisodeIndex(newEpisodeNumber, story.encodedId)

                        paywallGate().update(toPaywallEpisode(newState))
                        launchEpisodeObserver(currentEpisode)

                        // viaButton chooses the event label, "listen auto button" when true and
                        // "next episode" otherwise.
                        Analytics.track(
                            NextEpisodeEvent(story, if (viaButton) "listen auto button" else "next episode", null)
                        )
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Clears both episode states, posts the advance event and empties the navigation list, so
     * navigationTitle returns null afterwards.
     */
    fun reset() {
        currentEpisode.value = null
        _selectedEpisode.value = null
        advanceJob.post(null)
        navigationItems.value = StoryFilter.EMPTY
    }

    /**
     * Each call starts a new coroutine in the view model's scope; openNextEpisode calls it on
     * every successful advance.
     */
    fun launchEpisodeObserver(scenario: MutableState<EpisodeState?>) = launchCoroutine(
        viewModelScopeOf(this),
        errorHandler,
        block = EpisodeObserverBlock(scenario, this, null, 5)
    )

    /**
     * isPurchased counts only when it is exactly true, so null gives false; the premium flag holds
     * when either isPremium or an active subscription is present.
     */
    fun toPaywallEpisode(meta: EpisodeState) = PaywallEpisode(
        meta.story.id,
        meta.episodeIndex,
        meta.nextEpisode.number,
        meta.episode.isFree,
        meta.isLastEpisode,
        meta.isPurchased == true,
        premiumStatus.isPremium || premiumStatus.subscription.value.isActive
    )

    /**
     * Returns the title of the first item whose id matches storyId, or null when there is no match
     * or the list is empty.
     */
    fun navigationTitle(storyId: String): String? {
        val index = navigationItems.value.indexOfFirst { storyId == it.id }
        if (navigationItems.value.size > 0 && index != -1) {
            return navigationItems.value[index].title
        }
        return null
    }

    fun paywallGate() = episodePaywallGate

    companion object {
        @JvmStatic
        fun endEpisodeParams(state: EpisodeState): EndEpisodeFragmentParams {
            val story = state.story
            val nextEpisode = state.nextEpisode
            return EndEpisodeFragmentParams(
                story.id,
                story.encodedId,
                story.author,
                story.imageUrl ?: "",
                story.description ?: "",
                null,
                null,
                null,
                null,
                null,
                nextEpisode.number,
                listOf(false),
                story.id,
                story.encodedId,
                story.author,
                story.imageUrl ?: "",
                story.type.name,
                state.episodeIndex,
                state.isLastEpisode,
                state.episode.isFree,
                nextEpisode.isFree,
                state.isPurchased == true
            )
        }
    }
}
