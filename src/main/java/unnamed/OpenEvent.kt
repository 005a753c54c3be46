package unnamed

/** A story opened from somewhere ([from]): its id, name and type, and what triggered it. */
class OpenEvent(story: Story, from: String?, trigger: String?) : AnalyticsEvent3(false, false, false, null, null, null) {
    init {
        params[storyId] = story.id
        story.getTitle()?.let { params[storyName] = it }
        story.getContentType()?.let { params[contentType] = it.name }
        if (from != null) params[source] = from
        if (trigger != null) params[this.trigger] = trigger
    }

    override fun eventName(): String = "open story"
}
