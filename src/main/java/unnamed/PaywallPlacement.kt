package unnamed

/**
 * Where a paywall is opened from: the default (subscription offer), a story's cover, a locked episode
 * the user started, or the audio's advance to a locked next episode.
 */
enum class PaywallPlacement { DEFAULT, COVER, LOCKED_EPISODE, AUTO_ADVANCE }

/** The paywall's placement under the name that the audio's view model (PlaybackViewModel2) gives it. */
typealias PaywallReason = PaywallPlacement
