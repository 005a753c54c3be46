package unnamed

/**
 * One offer of a Play product, as the gateway's catalog query gives it: each subscription offer,
 * or the one-time offer of an in-app product, with the price of its first pricing phase.
 */
data class ProductOffer(
    val productId: String,
    val productKey: String,
    val offerToken: String,
    val basePlanId: String?,
    val offerId: String?,
    val billingPeriod: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val priceLabel: String,
)
