package unnamed

/** The "settings" cloud function's answer: the subscription status (null when it sends none) and the server's time. */
data class SubscriptionSettings(val status: SubscriptionStatus?, val currentTimestamp: Int)
