package unnamed

/** The analytics event as the click dispatcher builds it (its flag-and-type constructor). */
typealias TrackedEvent = AnalyticsEvent

/** The event's parameter keys under the names the download click reads them by. */
val AnalyticsEvent3.authorKey: String get() = author
val AnalyticsEvent3.storyIdKey: String get() = storyId
