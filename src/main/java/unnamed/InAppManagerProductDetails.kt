package unnamed

/** The store's loaded products by product id, under the name SubscriptionFragment reads them by. */
val InAppManager.productDetailsMap get() = productDetails

/** The one product the old subscription dialog prices and buys: the monthly subscription. */
val InAppManager.subscriptionProductId: String? get() = monthSku
