package unnamed

/** Where a paywall is opened from: the default (subscription offer) or a story's cover. */
enum class PaywallPlacement { DEFAULT, COVER }
