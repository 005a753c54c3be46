package unnamed

/** The comments screen's text watchers: kind 0 the comment field, kind 1 the nickname field. */
typealias CommentsTextWatcher = InputWatcher

/** Leaving a screen with ads asks for the ad of its placement (the comments' interstitial); premium users get none. */
fun AdManager.routeToController(placement: AdPlacement) {
    AdManager.requestAd(this, placement)
}
