package unnamed

/**
 * A story's analytics event as the cover and tracking screens build it: the merged event class with
 * its (flag, author, first flag, second flag, defaults, event type) constructor.
 */
typealias StoryEvent = AnalyticsEvent
