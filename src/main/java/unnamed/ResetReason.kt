package unnamed

/**
 * Why the developer screen resets the episode paywall gate. Its reset (the paywall-timer reset) stays
 * unwritten: [EpisodePaywallGate.reset] with this reason changes nothing.
 */
enum class ResetReason { DEVELOPER_RESET }
