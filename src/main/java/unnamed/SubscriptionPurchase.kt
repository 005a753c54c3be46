package unnamed

import java.util.Date

/** One product of the subscription status that the "settings" cloud function answers (StoryMediaHelper.parsePurchase reads it). */
data class SubscriptionPurchase(
    val type: String,
    val productId: String,
    val purchaseDate: Date,
    val originalTransactionIdentifier: String,
    val isTrialPeriod: Boolean,
    val expirationDate: Date?,
    val quantity: Int,
    val isUpgraded: Boolean,
    val count: Int,
)
