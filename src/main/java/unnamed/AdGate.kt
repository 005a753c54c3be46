package unnamed

/*
 * AdGate is the decompiled code's name of the ad controller (ClickHandler's, the comments banner's host), which the
 * tree stands in as BannerAdController (stubs/unnamed/BannerAdController.kt).
 */
typealias AdGate = BannerAdController

/** The ad controller that serves the comments screen: the manager's comment slot. */
val AdManager.adGate: AdGate? get() = commentAds
