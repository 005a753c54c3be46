package analytics

/** The analytics sender, as the end-of-episode screen imports it from this package. */
typealias EventTracker = unnamed.AnalyticsTracker
