package fenbenor.me.offline

import kotlinx.serialization.Serializable

/**
 * Both paths default to null, so input without them still decodes.
 */
@Serializable
data class DownloadedEpisodeManifest(
    val rawParseJson: String,
    val localAudioPath: String? = null,
    val localVoiceActingPath: String? = null,
) {
    /** The storage's name for the episode's Parse JSON. */
    val episodeJson: String get() = rawParseJson
}
