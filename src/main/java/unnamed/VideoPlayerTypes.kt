package unnamed

/*
 * The keys, sources and results of VideoPlayerFactory's players.
 */

/** A player's key: the story's object id with the episode's part, or null for the story's trailer. */
data class PlayerKey(val storyId: String, val part: String?)

/** What an episode player plays: the story and the episode's index. */
class EpisodeSource {
    @JvmField var story: Story? = null
    @JvmField var episodeIndex: Int = 0
}

/** What a trailer player plays: the story's title and author. */
data class TrailerSource(val title: String?, val author: String?)

/** Whether a release dropped the last reference, so that the player itself is released. */
enum class ReleaseResult { Ok, ToBeRelease }

/** How a player hands the story on when it ends; the factory's players do not. */
enum class StoryHandlingScenario { Off }

/**
 * The trailer players' callbacks (VideoPlayerFactory.getOrCreateForTrailer): a trailer has no next
 * episode, paywall or progress to report, so each does nothing.
 */
class IndexedFunction0(val index: Int) : () -> Unit {
    override fun invoke() {}
}

class IndexedFunction1(val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
