package unnamed

/** Fixes the type argument to PremiumStatusManager, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class PremiumStatusTypeCapture(i: Int) : TypeReference<PremiumStatusManager>()
