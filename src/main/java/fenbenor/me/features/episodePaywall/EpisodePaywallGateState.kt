package fenbenor.me.features.episodePaywall

import kotlinx.serialization.Serializable
import unnamed.GateStatus

/**
 * Fields with defaults, schemaVersion and deadlineEpochMillis, may be absent from serialized
 * input.
 */
@Serializable
data class EpisodePaywallGateState(

    val schemaVersion: Int = 1,
    val status: GateStatus,

    val storyObjectId: String,
    val sourceEpisodeIndex: Int,
    val nextEpisodeIndex: Int,

    val deadlineEpochMillis: Long? = null,
) {
    /** The story and the episode that the gate started from. */
    val storyId: String get() = storyObjectId

    val episodeIndex: Int get() = sourceEpisodeIndex
}
