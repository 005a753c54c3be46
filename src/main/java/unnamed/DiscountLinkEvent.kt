package unnamed

/**
 * A discount offer was opened from a link: the "discount from link" event (as DiscountSubscriptionFromLink's
 * own ProductEvent) with the action "open", the offer and where the link came from.
 */
@Suppress("UNUSED_PARAMETER")
class DiscountLinkEvent(offerId: String?, source: String?, extra: Any?) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[action] = "open"
        if (offerId != null) params[name] = offerId
        if (source != null) params[this.source] = source
    }

    override fun eventName(): String = "discount from link"
}

/** StoryRouter's name for it, with the link's source first and the offer's code second. */
@Suppress("FunctionName")
fun DiscountLinkOpenedEvent(source: String?, code: String?, extra: Any?): DiscountLinkEvent = DiscountLinkEvent(code, source, extra)
