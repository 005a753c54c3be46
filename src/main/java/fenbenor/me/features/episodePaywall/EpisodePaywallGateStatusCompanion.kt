/*
 * Hands out the serializer for EpisodePaywallGateStatus by reading its shared cachedSerializer
 * value and casting it.
 */
package fenbenor.me.features.episodePaywall

import kotlinx.serialization.KSerializer

class `EpisodePaywallGateState$Status$Companion` {
    fun serializer(): KSerializer<EpisodePaywallGateStatus> {
        // Only the KSerializer type is checked at runtime, since the type argument is erased.
        @Suppress("UNCHECKED_CAST")
        return EpisodePaywallGateStatus.cachedSerializer.value as KSerializer<EpisodePaywallGateStatus>
    }
}
