package unnamed

/** Fixes the type argument to MediaSessionConnection, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class MediaSessionConnectionTypeCapture(i: Int) : TypeReference<MediaSessionConnection>()
