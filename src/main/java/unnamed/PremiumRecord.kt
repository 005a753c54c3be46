package unnamed

/** The premium status that DeferredAction case 11's manager keeps: active, extended, its level and end, and the case's last value. */
class PremiumRecord(val active: Boolean, val extended: Boolean, val level: Any?, val expiresAt: Any?, val flags: Int)
