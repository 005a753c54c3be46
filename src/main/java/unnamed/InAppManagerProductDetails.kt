package unnamed

/** The store's loaded products by product id, under the name SubscriptionFragment reads them by. */
val InAppManager.productDetailsMap get() = productDetails
