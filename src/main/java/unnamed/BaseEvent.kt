package unnamed

/**
 * The base of the search screen's analytics events (SearchEvent): an analytics event with the
 * default flags, whose subclass names it and fills params.
 */
abstract class BaseEvent : AnalyticsEvent3(false, null, null, null, 127)
