package unnamed

import org.json.JSONArray
import org.json.JSONObject

import fenbenor.me.offline.DownloadedEpisodeManifest
import fenbenor.me.offline.DownloadedStoryStorage

/**
 * Reads the downloaded episode manifests of a story: variant 0 builds the chapter
 * JSON with local `file://` media URLs, any other variant builds the offline episodes.
 */
class OfflineEpisodesJsonLambda(
    private val variant: Int,
    private val source: OfflineStoryRequest,
    private val storage: DownloadedStoryStorage,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> chaptersJson()
            else -> offlineEpisodes()
        }

    /**
     * Builds one JSON object per manifest, in manifest order, copying text fields and deriving
     * audio URLs and marker lists.
     */
    private suspend fun chaptersJson(): JSONArray? {
        val storyId = source.story.id
        // Manifests are loaded on Dispatchers.IO; a null result ends the call with null before any
        // JSON is built.
        val manifests =
            withContext(Dispatchers.IO, StoredManifestsLambda(2, null, source, storage))
                as List<DownloadedEpisodeManifest>? ?: return null
        val chapters = JSONArray()
        manifests.forEachIndexed { index, manifest ->
            val manifestJson = JSONObject(manifest.json)
            val voiceFilePath = manifest.voiceFilePath
            // A stored local file wins; otherwise the remote URL kept in the manifest JSON is
            // used, and the value is empty when neither exists.
            val audioUrl =
                if (voiceFilePath != null) {
                    "file://" + storage.resolvePath(storyId, voiceFilePath)
                } else {
                    manifestJson.optString("voiceFileURL").takeIf { it.isNotEmpty() } ?: ""
                }
            val voiceAutoFilePath = manifest.voiceAutoFilePath
            val voiceActingUrl =
                if (voiceAutoFilePath != null) {
                    "file://" + storage.resolvePath(storyId, voiceAutoFilePath)
                } else {
                    manifestJson.optString("voiceFileAutoUrl").takeIf { it.isNotEmpty() } ?: ""
                }
            val content = manifestJson.optJSONArray("content")

            chapters.put(
                JSONObject().apply {
                    put("objectId", manifestJson.optString("objectId"))
                    // The index is the position in the manifest list, not a value read from the
                    // manifest.
                    put("index", index)
                    put("title", manifestJson.optString("title"))
                    put("description", manifestJson.optString("description"))
                    put("isFree", manifestJson.optBoolean("isFree"))
                    // A missing or non-numeric duration becomes 0.0.
                    put("mediaDuration", manifestJson.optDouble("mediaDuration", 0.0))
                    put("audioURL", audioUrl)
                    put("voiceActingUrl", voiceActingUrl)
                    put("htmlLink", manifestJson.optString("htmlLink"))
                    if (content != null) {
                        put("content", content)
                    }
                    // Both marker arrays get one entry per content item, so their lengths match
                    // the content array, and both are empty when content is absent.
                    val audioMarkers = JSONArray()
                    val autoAudioMarkers = JSONArray()
                    if (content != null) {
                        for (itemIndex in 0 until content.length()) {
                            val item = content.getJSONObject(itemIndex)
                            // Times are scaled by 1000 and truncated, so 12.3456 becomes 12345; a
                            // missing time gives 0.
                            audioMarkers.put((item.optDouble("time", 0.0) * 1000.0).toInt())
                            autoAudioMarkers.put((item.optDouble("timeAuto", 0.0) * 1000.0).toInt())
                        }
                    }
                    put("audioMarkers", audioMarkers)
                    put("autoAudioMarkers", autoAudioMarkers)
                }
            )
        }
        return chapters
    }

    /**
     * Parses each manifest into an Episode after pointing its voice URL fields at local files when
     * those exist.
     */
    private suspend fun offlineEpisodes(): Any? {
        val storyId = source.story.id
        val manifests =
            withContext(Dispatchers.IO, StoredManifestsLambda(2, null, source, storage))
                as List<DownloadedEpisodeManifest>? ?: return null
        // A JSON or parse failure in any manifest is logged and turns the whole result into null,
        // not a partial list.
        try {
            val episodes =
                manifests.map { manifest ->
                    val manifestJson = JSONObject(manifest.json)
                    manifest.voiceFilePath?.let { path ->
                        manifestJson.put("voiceFileURL", "file://" + storage.resolvePath(storyId, path))
                    }
                    manifest.voiceAutoFilePath?.let { path ->
                        manifestJson.put("voiceFileAutoUrl", "file://" + storage.resolvePath(storyId, path))
                    }
                    DownloadedStoryStorage.parseEpisode(manifestJson)
                }
            // An empty manifest list gives null instead of an empty result.
            if (episodes.isNotEmpty()) {
                return Episode.fromList(episodes)
            }
        } catch (e: Exception) {
            Logs.warn("DownloadedStoryStorage", "Failed to load offline episodes for $storyId", e)
        }
        return null
    }
}
