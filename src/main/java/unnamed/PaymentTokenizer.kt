package unnamed

/**
 * The older payment screen's (PaymentViewModel's) plan loader: the older payment manager, which loads
 * the subscription plans for the user (the discount plans when asked).
 */
typealias PaymentTokenizer = SubscriptionPaymentManager

suspend fun SubscriptionPaymentManager.load(showDiscount: Boolean) = fetchPlansForUser(showDiscount)
