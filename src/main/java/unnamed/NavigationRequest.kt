package unnamed

/** A move of the reader from [item] to the episode at [episodeIndex] (at [location] in it), and what asked for it. */
data class NavigationRequest(
    val item: Any?,
    val episodeIndex: Int,
    val location: Any?,
    val byUser: Boolean,
    val source: NavigationSource,
)
