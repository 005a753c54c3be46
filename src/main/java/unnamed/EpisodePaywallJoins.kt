package unnamed

/*
 * Names that MainActivity gives to the episode paywall gate, its requests, results and state.
 */

/** Where the gate is checked (MainActivity checks at the cold start). */
typealias PaywallTrigger = BlockPlace

/** Why the gate is cleared. */
typealias PaywallResetReason = ClearReason

/** Status of the stored gate. */
typealias PaywallGateStatus = GateStatus

/** The story, source episode and flags of a gate check. */
typealias EpisodePaywallContext = PlaybackRequest

/** A gate check for one target episode. */
typealias EpisodePaywallRequest = AccessRequest

/** The result that lets the episode open. */
typealias PaywallPassed = AccessAllowed
