package unnamed

/** Fixes the type argument to StoriesRepository, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class StoriesTypeCapture(i: Int) : TypeReference<StoriesRepository>()
