package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The older payment handler's (PaymentCompletionHandler's) names for what the payment use case's
 * helpers already do.
 */

/** The premium refresh's retrier: [Colors2]'s retry for a suspend lambda in its compiled form. */
class StateMachine(private val retrier: Colors2) {
    /**
     * Runs [step] (a function of the continuation, which decompiled lambdas may declare through
     * kotlin.jvm.functions) up to [times] times, [delayMs] apart, as [Colors2.retry] does.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun retry(times: Int, delayMs: Long, step: Any): Any? =
        retrier.retry(times, delayMs) { suspendCoroutineUninterceptedOrReturn<Any?> { (step as Function1<Any?, Any?>)(it) } }

    companion object {
        @JvmField
        val instance = StateMachine(Colors2.instance)
    }
}

/** The place of the last purchase, which the purchase events send in their page field. */
fun SharedDataStore.storeCountry(): String? = getLastPurchasePlace()

/** All dialogs of the router's queue have been closed: it forgets them. */
fun StoryRouter.reset() = queue.clear()

/** A payment went through (the older handler's named fields of [SubscriptionAnalyticsEvent], in its order). */
@Suppress("FunctionName")
fun PurchaseEvent(
    productId: String?,
    price: String?,
    priceCurrencyCode: String?,
    storeCountry: String?,
    translactionId: String?,
    subscriptionId: String?,
    episodeName: String?,
    episodeId: String?,
    contentType: String?,
    subscriptionType: String,
): SubscriptionAnalyticsEvent = SubscriptionAnalyticsEvent(
    productId, price, priceCurrencyCode, storeCountry, translactionId, subscriptionId, episodeName, episodeId,
    contentType, subscriptionType
)
