package unnamed

/** SubscriptionPaywallOrAdsFragment's names for the ad placement it asks for and the ad's result. */
typealias PollAnswerState = AdPlacement
typealias AdShowResult = AdResult
