package fenbenor.me.core

/**
 * A single shared instance with no cause or message, compared by identity.
 */
object PremiumRequired : AppError(null, null)
