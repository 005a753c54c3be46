/*
 * Serializable enum naming where a first-poll decision came from, stored as its source field.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
internal enum class FirstPollDecisionSource {
    LifeScore,
    ForcedOld,
    AlreadyFinalized,
}
