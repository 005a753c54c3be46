package unnamed

/**
 * The "next episode" event of an episode opened from the next-episode screen (SuspendLambdaDispatch's
 * body 15): its story's name when the episode loaded, the trigger and, when given, the place. It is
 * NextEpisodeEvent for an episode that may be missing.
 */
class EpisodeOpenedEvent(episode: Episode?, trigger: String, place: String?) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        if (episode != null) params[storyName] = episode.storyName()
        params[this.trigger] = trigger
        if (place != null) params[this.place] = place
    }

    override fun eventName(): String = "next episode"
}
