package unnamed

/**
 * The track the attached reader (EngineSessionViewModel) shows while the audio plays: the story,
 * its episode and index, the episode after it, and whether the episode was played to its end.
 */
data class ObserverState(
    val story: Story,
    val episode: Episode,
    val episodeIndex: Int,
    val nextEpisode: Episode,
    val completed: Boolean,
)
