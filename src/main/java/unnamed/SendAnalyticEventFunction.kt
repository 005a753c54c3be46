/*
 * Wraps sendAnalyticEvent as a one-argument function reference. Invoking it passes the
 * AnalyticsEvent3 straight to AbTestAnalytics.launchTrack and returns nothing.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

private class SendAnalyticEventFunction : AdaptedFunctionReference(
    1,
    AbTestAnalytics::class.java,
    "sendAnalyticEvent",
    "sendAnalyticEvent(Lzahleb/me/features/analytics/events/base/AnalyticsEvent;)Lkotlinx/coroutines/Job;",
    9,
),
    Function1<AnalyticsEvent3, Any?> {
    override fun invoke(p0: AnalyticsEvent3) {
        AbTestAnalytics.launchTrack(p0)
    }
}
