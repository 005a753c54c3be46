package unnamed

/**
 * A subscription plan's period: the paywall's plans, the remote config's plan overrides
 * (ResourceHolder2 reads it back by name) and the purchase flows key on it.
 */
enum class BillingPeriod { WEEK, MONTH, YEAR, LIFETIME }
