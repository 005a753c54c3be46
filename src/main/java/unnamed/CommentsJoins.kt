package unnamed

/** The comments screen's text watchers: kind 0 the comment field, kind 1 the nickname field. */
typealias CommentsTextWatcher = InputWatcher

/** Leaving a screen with ads asks for the ad of its placement (the comments' interstitial); premium users get none. */
fun AdManager.routeToController(placement: AdPlacement) {
    AdManager.requestAd(this, placement)
}

/** The comments banner's card: the card and its banner view (BannerCardHolder's variant 1). */
typealias AdBannerBinding = BannerCardHolder

/** Whether the reader sees ads: the manager's premium status; a premium reader is ad-free. */
val AdManager.adStatus: PremiumStatusManager get() = consent

fun PremiumStatusManager.isAdFree(): Boolean = isPremium()
