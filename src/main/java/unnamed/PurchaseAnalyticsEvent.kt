package unnamed

/**
 * A purchase's analytics event, as AnalyticsTracker.trackPurchase reads it: the currency and item
 * id under the base's keys, and the price, amount and additional parameter under the keys that
 * each purchase event names.
 */
abstract class PurchaseAnalyticsEvent(val isSubscription: Boolean) : AnalyticsBase(false, null, null, null, 127) {
    val currencyKey: String get() = currency
    val itemIdKey: String get() = itemId
    abstract val priceKey: String
    abstract val extraParamKey: String
    abstract val additionalParamKey: String
}
