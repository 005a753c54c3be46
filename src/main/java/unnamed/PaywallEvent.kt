package unnamed

/**
 * A paywall was opened from [place] (where the purchase was asked for), for a story or a cover: its id, name,
 * type and author where known. The routers send it whether or not the paywall could be shown.
 */
@Suppress("UNUSED_PARAMETER")
class PaywallEvent(
    place: String,
    story: Story?,
    episode: Any?,
    title: String?,
    textId: String?,
    author: String?,
    mask: Int
) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[this.place] = place
        if (story != null) {
            params[storyId] = story.getObjectId()
            story.getTitle()?.let { params[storyName] = it }
            story.getTextId()?.let { params[storyTextId] = it }
            story.getContentType()?.let { params[contentType] = it.name }
        }
        if (title != null) params[storyName] = title
        if (textId != null) params[storyTextId] = textId
        if (author != null) params[this.author] = author
    }

    override fun eventName(): String = "paywall"
}

/** StoryRouter's name for the paywall event (it passes no episode). */
@Suppress("FunctionName")
fun QuestionEvent(place: String, story: Story?, title: String?, textId: String?, author: String?, mask: Int): PaywallEvent =
    PaywallEvent(place, story, null, title, textId, author, mask)
