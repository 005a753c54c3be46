package unnamed

/**
 * A purchase in progress as ResourceHolder2 saves it, so that it is restored after a restart;
 * PurchaseManager reads it under its own names.
 */
class SavedPurchaseContext(
    val productId: String,
    val planKey: BillingPeriod?,
    val place: String?,
    val storyId: String?,
    val priceAmountMicros: Long,
    val currency: String,
    val userId: String,
    val operationId: String?,
) {
    val period get() = planKey
    val source get() = place
    val placement get() = storyId
    val priceMicros get() = priceAmountMicros
    val currencyCode get() = currency
    val userUid get() = userId
    val purchaseId get() = operationId
}
