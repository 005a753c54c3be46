package unnamed

/** The full-screen video of one episode of a story (its episodes play in turn, after an ad when locked). */
data class EpisodeVideoKey(val storyId: String, val episodeId: String)
