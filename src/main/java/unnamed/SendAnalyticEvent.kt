package unnamed

/** AnalyticsTracker's send under the name the event-sending references call: in the background, the Job returned. */
fun AnalyticsTracker.sendAnalyticEvent(event: AnalyticsBase) = launchEvent(event)

fun sendAnalyticEvent(event: AnalyticsBase) = AnalyticsTracker.launchEvent(event)
