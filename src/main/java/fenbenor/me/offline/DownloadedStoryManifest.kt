/*
 * Serializable record of one story saved for offline use. It holds the raw story JSON, its ids,
 * timestamps, maps of local file paths and a schema version, plus getters that expose the same
 * values under the storage's names.
 */
package fenbenor.me.offline

import kotlinx.serialization.Serializable

/**
 * When fields are missing, their defaults are used, and updatedAtMillis then takes the value of
 * downloadedAtMillis.
 */
@Serializable
data class DownloadedStoryManifest(
    val rawParseJson: String,
    val textId: String,
    val storyObjectId: String,
    val downloadedAtMillis: Long,
    val updatedAtMillis: Long = downloadedAtMillis,
    val localCoverImagePath: String? = null,
    val audioFiles: Map<String, String> = emptyMap(),
    val voiceActingFiles: Map<String, String> = emptyMap(),
    val schemaVersion: Int = 1,
    val storyMetadataPath: String? = null,
    val episodesMetadataPath: String? = null,
    val charactersMetadataPath: String? = null,
    val categoriesMetadataPath: String? = null,
    val assetFiles: List<String>? = null,
) {
    /**
     * Any version of 2 or higher counts, so version 3 also passes.
     */
    val isSchemaAtLeastV2: Boolean get() = schemaVersion >= 2

    /** The storage's names for the fields above. */
    val storyJson: String get() = rawParseJson
    val version: Int get() = schemaVersion
    val storyFile: String? get() = storyMetadataPath
    val episodesFile: String? get() = episodesMetadataPath
    val charactersFile: String? get() = charactersMetadataPath
    val categoriesFile: String? get() = categoriesMetadataPath

    fun isCurrentFormat(): Boolean = isSchemaAtLeastV2
}
