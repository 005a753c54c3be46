package unnamed

/*
 * What PlayerViewModel, the episode description's model, builds its state from: the episode's
 * fixed info ([EpisodeDescriptionInfo]), the story's saved progress ([StoryFlow]) and the observer
 * that merges both with the media session's state ([PlaybackObserver]).
 */

/** The episode's info as the description shows it; the duration and date are already formatted. */
data class EpisodeDescriptionInfo(
    val title: String?,
    val storyTitle: String?,
    val description: String?,
    val duration: String,
    val date: String,
    val number: Int
)

/** The story's progress as saved, read again at each use. */
class StoryFlow(val storyId: String) {
    val value: CoverSize? get() = StoryProgressUtils.getStoryProgress(storyId)
}

/**
 * Called with each new playback state ([source] 0) or metadata ([source] 1) of the session: the
 * episode's playback badge, from the session when it plays this episode, else from the saved
 * progress, goes to [state].
 */
class PlaybackObserver(
    private val state: MediatorData,
    private val holder: VariantHolder,
    private val story: Story,
    private val episode: EpisodeInfo,
    private val progress: StoryFlow,
    @Suppress("UNUSED_PARAMETER") source: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = holder.fromStoryProgress(story, episode, progress.value)
    }
}
