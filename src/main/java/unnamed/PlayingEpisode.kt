package unnamed

/** The episode loaded in the audio service: its story's id and its index. */
data class PlayingEpisode(val storyId: String, val episodeIndex: Int)
