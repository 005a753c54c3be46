package unnamed

/** The audio player's event: the story's title, the episode's, and the screen it came from. */
class PlayerEvent(title: String?, episodeTitle: String?, screen: String?) : AnalyticsEvent3(false, false, false, null, null, null) {
    init {
        if (title != null) params[storyName] = title
        if (episodeTitle != null) params[episode] = episodeTitle
        if (screen != null) params[source] = screen
    }

    override fun eventName(): String = "player"
}
