/*
 * Runs as a suspend function that loads downloaded story data for one request. Variant 0 reads the
 * categories manifest and any other variant reads the characters manifest. Both read on the IO
 * dispatcher through OfflineManifestReader, then parse each entry's raw JSON. Each branch returns
 * null when there is no manifest, when the list comes out empty, or when parsing throws, and a
 * throw is logged with the story's directory name.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import fenbenor.me.offline.DownloadedCategoriesManifest
import fenbenor.me.offline.DownloadedCharactersManifest
import fenbenor.me.offline.DownloadedStoryStorage

class OfflineContentLoader(
    val variant: Int,
    val request: ManifestWrapper,
    val storage: DownloadedStoryStorage,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> {
            // The reader's result is cast to the nullable manifest type for this variant.
            val manifest = withContext(Dispatchers.IO, OfflineManifestReader(0, request, storage))
                as DownloadedCategoriesManifest?
            var categories: Any? = null
            if (manifest != null) {
                // One malformed entry throws out of the map, so the whole list is dropped and only
                // the log remains.
                try {
                    categories = manifest.categories
                        .map { entry ->
                            OfflineCategory(
                                DownloadedStoryStorage.toParseObject(JSONObject(entry.rawParseJson)),
                            )
                        }
                        .takeIf { it.isNotEmpty() }
                } catch (error: Exception) {
                    AppLogger.error(
                        "DownloadedStoryStorage",
                        "Failed to load offline categories for ${request.story.storyDirectoryName}",
                        error,
                    )
                }
            }
            categories
        }

        else -> {
            val manifest = withContext(Dispatchers.IO, OfflineManifestReader(1, request, storage))
                as DownloadedCharactersManifest?
            var characters: Any? = null
            if (manifest != null) {
                try {
                    // For example, {"name":"A","order":2} becomes a CharacterItem of "A" with no
                    // avatar and order 2.0. A missing order becomes 0.0, and an empty avatar
                    // becomes null.
                    characters = manifest.characters
                        .mapNotNull { entry ->
                            val json = JSONObject(entry.rawParseJson)
                            val name = json.optString("name")
                            // Entries with no name, or an empty one, are skipped instead of
                            // failing the list.
                            if (name.isEmpty()) return@mapNotNull null
                            CharacterItem(
                                name,
                                json.optString("avatar")
                                    .ifEmpty { null },
                                json.optDouble("order", 0.0),
                            )
                        }
                        .takeIf { it.isNotEmpty() }
                } catch (error: Exception) {
                    AppLogger.error(
                        "DownloadedStoryStorage",
                        "Failed to load offline character list for ${request.story.storyDirectoryName}",
                        error,
                    )
                }
            }
            characters
        }
    }
}
