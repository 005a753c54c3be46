/*
 * Exposes the kotlinx-generated GateStatus serializer through an instance method that delegates
 * directly.
 */
package fenbenor.me.features.episodePaywall

import kotlinx.serialization.KSerializer
import unnamed.GateStatus

class `EpisodePaywallGateState$Status$Companion` {

    fun serializer(): KSerializer<GateStatus> =
        GateStatus.serializer()
}
