// The session settings that DataStore keeps as JSON (TaggedHelper and SharedHelper read and write them); nothing
// is stored until settings arrive, so every value starts unset.
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SessionConfigs(
    val sessionsEnabled: Boolean?,
    val samplingRate: Double?,
    val restartTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?,
    val cacheUpdatedAt: Long?
)
