/*
 * Exposes AnalyticsTracker.sendAnalyticEvent as a one-argument function value, so code that
 * expects an (AnalyticsEvent) -> Any? can send events through it. The companion holds the shared
 * instance.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

// Adapted reference to sendAnalyticEvent; the returned Job is dropped.
class AnalyticEventSendFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, owner, name, signature, flags), (AnalyticsEvent) -> Any? {


    override fun invoke(it: AnalyticsEvent): Any? {
        AnalyticsTracker.sendAnalyticEvent(it)
        return Unit
    }

    companion object {
        @JvmField
        val sendAnalyticEvent = AnalyticEventSendFunction(
            1,
            AnalyticsTracker::class.java,
            "sendAnalyticEvent",
            "sendAnalyticEvent(Lzahleb/me/features/analytics/events/base/AnalyticsEvent;)Lkotlinx/coroutines/Job;",
            9
        )
    }
}
