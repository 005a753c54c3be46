package unnamed

/** DeferredAction case 11's event of premium coming on: the reason the episode paywall is cleared. */
typealias PremiumEvent = ClearReason
