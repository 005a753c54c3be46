package unnamed

/** Fixes the type argument to AnalyticsEventFactory, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class AnalyticsEventFactoryTypeCapture(i: Int) : TypeReference<AnalyticsEventFactory>()
