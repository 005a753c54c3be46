package unnamed

import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink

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

/** The offer a link names: this version's links name it by specialOfferName. */
val DiscountSubscriptionFromLink.Parameters.offerId: String get() = name

val DiscountSubscriptionFromLink.Parameters.code: String get() = name

/** Where the link came from: this version's links carry no source. */
val DiscountSubscriptionFromLink.Parameters.source: String? get() = null
