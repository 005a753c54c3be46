package unnamed

/** SearchViewModel's name for an analytics event that AnalyticsTracker.track sends. */
typealias TrackableEvent = AnalyticsEvent3
