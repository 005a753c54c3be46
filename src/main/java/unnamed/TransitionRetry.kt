package unnamed

/**
 * An auto-advance to the next episode that the navigator blocked and that PlaybackViewModel2 tries
 * again; [activated] once the paywall was shown for it (a retry still blocked then is dropped).
 */
data class TransitionRetry(val request: Request, val activated: Boolean)
