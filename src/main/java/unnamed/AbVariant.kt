package unnamed

/** OfferResolver's name for the user's A/B test group. */
typealias AbVariant = PremiumFlag
