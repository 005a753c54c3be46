package spay.internal

/** The SPay SDK's analytics as its view models track to it; the SDK's tracker is not in the tree. */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
}
