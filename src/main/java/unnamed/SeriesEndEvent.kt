package unnamed

/** The end of a series, reached from [source]. */
class SeriesEndEvent(source: String, story: Story, place: String?) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[storyName] = story.getTitle()
        params[this.source] = source
        if (place != null) params[this.place] = place
    }

    override fun eventName(): String = "series end"
}
