package unnamed

/**
 * One plan the billing paywall offers: its period, product id, price as shown, price in micros and
 * currency code (BillingPaywallKt's cards and MultiTask's select callback).
 */
data class BillingPlan(
    val period: BillingPeriod,
    val productId: String,
    val price: String,
    val priceMicros: Long,
    val currency: String,
)
