package unnamed

/* The names the YooKassa checkout's view model (YooKassaViewModel) gives what the payment flow already has. */

/** No upgrade offer applies, and why. */
typealias PaymentErrorResult = OfferUnavailable

/** A product to pay for through YooKassa. */
typealias PaymentRequest = Payment

val Payment.currency: String get() = currencyCode()

/** What kind of product it is (a subscription or a one-off purchase). */
val Payment.plan: PaymentType get() = paymentType()

/** The line that the checkout shows under its title. */
val Payment.description: String get() = profitInfo()

/** The analytics sender, under the name the checkout gives it. */
typealias JsEvents = AnalyticsSender

private typealias PlanChoiceEvent = AnalyticsEvent

/** "Subscription plan choice": the plan's price, currency and id, where it was bought and its kind. */
fun AnalyticsEvent(priceValue: CharSequence, priceCurrency: String, planId: String, sourcePurchase: String?, productType: String): AnalyticsEvent =
    PlanChoiceEvent(priceValue.toString(), priceCurrency, planId, sourcePurchase, productType)

/** Launches [block] (a coroutine body in its compiled form) in [scope], started as [start] says. */
fun CoroutineBuilders.launch(scope: kotlinx.coroutines.CoroutineScope, start: kotlinx.coroutines.CoroutineStart, block: Function2<*, *, *>): kotlinx.coroutines.Job =
    launch(scope, null, start, block)
