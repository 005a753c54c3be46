package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The reader's side that PlaybackViewModel2 is attached to: the track it shows, the navigator that
 * moves it to another episode, and the opening of an episode.
 */
interface EngineSessionViewModel {
    val currentTrack: StateFlow<ObserverState?>

    fun navigator(): EpisodeNavigator

    /** The navigator's item for the track. */
    fun trackItemFor(observer: ObserverState): Any?

    /** Opens the story's episode at [episodeIndex]; false when the reader refuses it. */
    fun openEpisode(episodeIndex: Int, storyId: String, autoplay: Boolean): Boolean
}

/** Moves the reader from a track to another episode, or says why it may not. */
interface EpisodeNavigator {
    fun prepare(item: Any?)

    fun navigate(request: NavigationRequest): NavigationResult
}
