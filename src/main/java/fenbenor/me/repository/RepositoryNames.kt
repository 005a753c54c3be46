package fenbenor.me.repository

/** The episodes' repository, as the onboarding coordinator imports it from this package. */
typealias Episodes = unnamed.Episodes

/** The premium status manager, as the onboarding coordinator and the account screens import it from this package. */
typealias PremiumStatus = unnamed.PremiumStatus
