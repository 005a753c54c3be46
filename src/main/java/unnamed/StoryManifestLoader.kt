/*
 * Reads the optional metadata files of a downloaded story snapshot from input.directory and
 * decodes them with storage.json. Categories and characters share one rule: use the manifest's
 * path if set. Otherwise, only for pre-v2 manifests, use the legacy file when it exists, or return
 * null. A missing or unparseable file yields null, and a missing manifest-referenced file is
 * logged as corruption only for v2+ manifests. Episodes resolve differently and try a second,
 * legacy parser before giving up.
 */
package unnamed

import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import fenbenor.me.offline.CorruptedSnapshotException
import fenbenor.me.offline.DownloadedCategoriesManifest
import fenbenor.me.offline.DownloadedCharactersManifest
import fenbenor.me.offline.DownloadedEpisodeManifest
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage

class StoryManifestLoader(
    private val input: StoryDownloadInput,
    private val storage: DownloadedStoryStorage,
) {
    suspend fun readCategoriesManifest(): DownloadedCategoriesManifest? {
        val explicitRelativePath = input.manifest.categoriesMetadataPath
        // An explicit path is used even if the file is absent, e.g. "meta/c.json" becomes
        // directory/meta/c.json, and absence is handled by the exists check below.
        val file = if (explicitRelativePath != null) {
            File(input.directory, explicitRelativePath)
        } else if (!input.manifest.isSchemaAtLeastV2()) {
            // Unversioned snapshots use the legacy file name only when it is present
            File(input.directory, "categories.json").takeIf { it.exists() }
        } else {
            // A v2+ manifest that names no categories file returns null without logging, since no
            // file was expected.
            null
        } ?: return null

        return try {
            // For pre-v2 a missing file only gets here through an explicit path, and then it
            // returns null silently.
            if (!file.exists()) {
                if (input.manifest.isSchemaAtLeastV2()) {
                    Logger2.logError(
                        "DownloadedStoryStorage",
                        "Manifest-referenced categories metadata is missing for ${input.manifest.textId}",
                        CorruptedSnapshotException(file.path, null),
                    )
                }
                null
            } else {
                storage.json.decode(
                    file.readText(Charsets.UTF_8),
                    DownloadedCategoriesManifest.serializer(),
                )
            }
        } catch (e: Exception) {
            // Any read or decode exception, malformed JSON included, is logged and turned into
            // null, so callers treat it like absent metadata.
            Logger2.logError("DownloadedStoryStorage", "Failed to parse categories manifest for ${input.manifest.textId}", e)
            null
        }
    }

    suspend fun readCharactersManifest(): DownloadedCharactersManifest? {
        // Follows the same resolution and failure rules as readCategoriesManifest, with
        // characters.json as the legacy name.
        val explicitRelativePath = input.manifest.charactersMetadataPath
        val file = if (explicitRelativePath != null) {
            File(input.directory, explicitRelativePath)
        } else if (!input.manifest.isSchemaAtLeastV2()) {
            // Unversioned snapshots use the legacy file name only when it is present
            File(input.directory, "characters.json").takeIf { it.exists() }
        } else {
            null
        } ?: return null

        return try {
            if (!file.exists()) {
                if (input.manifest.isSchemaAtLeastV2()) {
                    Logger2.logError(
                        "DownloadedStoryStorage",
                        "Manifest-referenced characters metadata is missing for ${input.manifest.textId}",
                        CorruptedSnapshotException(file.path, null),
                    )
                }
                null
            } else {
                storage.json.decode(
                    file.readText(Charsets.UTF_8),
                    DownloadedCharactersManifest.serializer(),
                )
            }
        } catch (e: Exception) {
            Logger2.logError("DownloadedStoryStorage", "Failed to parse characters manifest for ${input.manifest.textId}", e)
            null
        }
    }

    suspend fun readEpisodeManifests(): List<DownloadedEpisodeManifest>? {
        val isStoryType = "episodes" == "story"
        val fileName = input.manifest.run {
            val explicitPath = episodesMetadataPath
            when {
                // Schema is checked before the path, so a pre-v2 manifest reads episodes.json even
                // when it names another file.
                !isSchemaAtLeastV2() -> if (isStoryType) {
                    "story.json"
                } else {
                    "episodes.json"
                }

                // A v2+ manifest must name the file; the throw happens outside any try, so it
                // reaches the caller instead of becoming null as in the other two readers.
                explicitPath != null -> explicitPath
                else -> throw CorruptedSnapshotException("Versioned manifest must reference episodes metadata", null)
            }
        }
        val metadataFile = File(input.directory, fileName)

        val jsonContent = try {
            if (!metadataFile.exists()) {
                // A missing episodes file returns null with no log, even for v2+ manifests.
                return null
            }
            metadataFile.readText(Charsets.UTF_8)
        } catch (e: Exception) {
            Logger2.logError(
                "DownloadedStoryStorage",
                "Failed to read episodes metadata for ${input.manifest.textId}",
                e,
            )
            // A read failure returns here, so the parse attempts below always get the whole text.
            return null
        }

        return try {
            // Parse the current format: a list of episode manifests
            storage.json.decode(
                jsonContent,
                ListSerializer(DownloadedEpisodeManifest.serializer()),
            )
        } catch (e: Exception) {
            // Fallback to legacy format parsing if needed
            Logger2.logError(
                "DownloadedStoryStorage",
                "Failed to parse new episodes format for ${input.manifest.textId}, trying legacy",
                e,
            )
            // The legacy parser gets the same text, and null is returned only when both formats
            // fail, each failure logged on its own.
            try {
                DownloadedStoryStorage.parseEpisodeManifests(jsonContent)
            } catch (err: Exception) {
                Logger2.logError(
                    "DownloadedStoryStorage",
                    "Failed to parse legacy episodes format for ${input.manifest.textId}",
                    err,
                )
                null
            }
        }
    }

}
