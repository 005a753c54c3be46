package unnamed

/*
 * The analytics events of a processed payment (YookassaCompletePaymentUseCase): one for every
 * payment, and one more for a payment that brought a subscription, with its duration.
 */

/** A payment went through: the product, its amount and currency, where it was bought, and for which story. */
class SubscriptionAnalyticsEvent(
    productIdentifier: String?,
    currencyCode: String?,
    price: String?,
    page: String?,
    purchaseOrderNumber: String?,
    subscriptionId: String?,
    subscriptionName: String?,
    storyId: String?,
    ageRestriction: String?,
    paymentType: String,
) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        putPaymentParams(
            this, productIdentifier, currencyCode, price, page, purchaseOrderNumber, subscriptionId,
            subscriptionName, storyId, ageRestriction
        )
        params.put(type, paymentType)
    }

    override fun eventName(): String = "purchase"
}

/** A payment brought a subscription: the same fields and the subscription's length in days. */
class SubscriptionPurchaseRecord(
    productIdentifier: String?,
    currencyCode: String?,
    price: String?,
    page: String?,
    purchaseOrderNumber: String?,
    subscriptionId: String?,
    subscriptionName: String?,
    storyId: String?,
    ageRestriction: String?,
    subscriptionDuration: Int,
) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        putPaymentParams(
            this, productIdentifier, currencyCode, price, page, purchaseOrderNumber, subscriptionId,
            subscriptionName, storyId, ageRestriction
        )
        params.put("subscription duration", subscriptionDuration)
    }

    override fun eventName(): String = "subscription purchased"
}

/**
 * Puts the fields that both events carry; a null field adds no key. Every caller passes the amount's value second
 * (named currencyCode) and its currency third (named price).
 */
@Suppress("UNCHECKED_CAST")
private fun putPaymentParams(
    event: AnalyticsEvent3,
    productIdentifier: String?,
    currencyCode: String?,
    price: String?,
    page: String?,
    purchaseOrderNumber: String?,
    subscriptionId: String?,
    subscriptionName: String?,
    storyId: String?,
    ageRestriction: String?,
) {
    val params = event.params as java.util.LinkedHashMap<String, Any?>
    listOf(
        event.product to productIdentifier,
        event.currency to price,
        event.value to currencyCode,
        event.place to page,
        event.paymentId to purchaseOrderNumber,
        event.subscriptionId to subscriptionId,
        event.storyName to subscriptionName,
        event.storyId to storyId,
        event.contentType to ageRestriction,
    ).forEach { (key, value) -> if (value != null) params[key] = value }
}
