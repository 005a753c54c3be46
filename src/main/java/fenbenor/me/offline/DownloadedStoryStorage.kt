/*
 * Stores downloaded stories under the app's files directory, one folder per story id, each holding
 * a manifest.json that names the story, episode, character, category, cover, audio and asset
 * files. Reads start at readManifest, which tries the current serializer format and then a legacy
 * JSON layout, and wraps the result in a DownloadedStoryDirectory whose file names drive
 * loadStory, readEpisodeManifests, findLocalAudio and isIncomplete. Story and episode snapshots
 * are JSON in which "__type" markers tag dates and nested objects; toParseObject and decodeValue
 * turn them into ParseObject, and toJson and encodeValue turn them back, both filling per-class
 * defaults. loadAll runs once under a mutex and passes the listed stories to the engine's
 * pruneStates.
 */
package fenbenor.me.offline

import android.content.Context
import com.parse.ParseObject
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ClockSource
import unnamed.ContentEvent
import unnamed.DefaultDispatchers
import unnamed.DownloadedStoryDirectory
import unnamed.MutationDispatcher
import unnamed.ResourceHolder2
import unnamed.Stories
import unnamed.StoryDownloadEngine2
import unnamed.StoryRepository
import unnamed.buildJsonFormat
import unnamed.decode
import unnamed.isFileAvailable
import unnamed.logError
import unnamed.runOn

/**
 * The constructor arguments are used only to build the download engine, which also receives this
 * storage instance.
 */
class DownloadedStoryStorage(
    private val context: Context,
    storyApi: Stories,
    storyRepository: StoryRepository,
    clock: ClockSource,
) {
    /**
     * Decoder for the current manifest and episode formats, built with unknown keys ignored and
     * explicit nulls off; when it fails, readManifest and readEpisodeManifests fall back to the
     * legacy parsers below.
     */
    internal val json = buildJsonFormat {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
    /**
     * Serializes loadAll so that only one caller lists the folders and prunes engine states.
     */
    private val mutex = MutationDispatcher()
    private val keyedMutex = ResourceHolder2(6)

    /**
     * Read outside the mutex as a fast path and read again inside it, so concurrent callers of
     * loadAll do the work once.
     */
    @Volatile
    private var loaded: Boolean = false

    private val downloadEngine = StoryDownloadEngine2(context, storyApi, storyRepository, clock, this)

    /** The engine that keeps each story's download state; the dots menu reads its states (downloads). */
    @JvmField
    val cache: StoryDownloadEngine2 = downloadEngine

    /**
     * Clears the pending operation of one engine entry, but only when that operation's attempt
     * equals storyId. For example, if entry "a" holds an operation with attempt 7, a call with 7
     * sets it to null and a call with 8 leaves it as it is. A missing entry or a non-matching
     * attempt writes the same map back.
     */
    fun invalidateEntry(storyId: Long, entryId: String) {
        val states = downloadEngine._writeOps
        while (true) {
            val current = states.value
            var updated = current
            val state = current[entryId]
            if (state != null) {
                val operation = state.operation
                if (operation != null && operation.attempt == storyId) {
                    updated = current + (entryId to state.copy(operation = null))
                }
            }
            // If another writer replaced the map after it was read, the swap fails and the loop
            // recomputes from the newer map, so no concurrent change is overwritten.
            if (states.compareAndSet(current, updated)) return
        }
    }

    suspend fun runDeletion() = downloadEngine.runDeletion()

    /**
     * loaded becomes true only after pruneStates returns. An exception in listing or pruning
     * leaves it false, so the next call tries again, and the finally block still releases the
     * mutex.
     */
    suspend fun loadAll() {
        if (loaded) return
        mutex.lock()
        try {
            if (loaded) return
            val currentStates = runOn(DefaultDispatchers.io) { listStories() }
            downloadEngine.pruneStates(currentStates)
            loaded = true
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Null when the folder has no manifest, or when it cannot be read or parsed by either format.
     */
    suspend fun loadManifest(storyId: String): DownloadedStoryManifest? =
        loadStoryData(storyId)?.manifest

    /**
     * Returns null when the episodes file is missing, when index is past the end of the episode
     * list, when audioFileName finds no name, or when isFileAvailable rejects the file.
     */
    suspend fun findLocalAudio(
        directory: DownloadedStoryDirectory,
        index: Int,
        isVoiceActing: Boolean,
    ): File? = runOn(DefaultDispatchers.io) {
        val episode = readEpisodeManifests(directory)?.getOrNull(index) ?: return@runOn null
        val fileName = audioFileName(directory, episode, index, isVoiceActing) ?: return@runOn null
        directory.file(fileName).takeIf { isFileAvailable(it) }
    }

    /**
     * Null when there is no usable manifest or the story file is missing. A snapshot that fails to
     * parse also yields null, through restoreReaderSnapshot.
     */
    suspend fun loadStory(storyId: String): ContentEvent? = runOn(DefaultDispatchers.io) {
        val directory = readManifest(storyId) ?: return@runOn null
        val storyFile = directory.file(directory.fileName(directory.manifest.storyFile, "story"))
        if (!storyFile.exists()) return@runOn null
        restoreReaderSnapshot(storyFile.readText(Charsets.UTF_8))
    }

    /** The downloaded copy stored under key, as MainActivity looks it up; null when none. */
    suspend fun findStory(key: String): ContentEvent? = loadStory(key)

    /**
     * Any failure of the current list format falls back to parseEpisodeManifests. Errors from that
     * parser, or an IOException from reading the file, are not caught here and reach the caller.
     */
    suspend fun readEpisodeManifests(directory: DownloadedStoryDirectory): List<DownloadedEpisodeManifest>? =
        runOn(DefaultDispatchers.io) {
            val file = directory.file(directory.fileName(directory.manifest.episodesFile, "episodes"))
            if (!file.exists()) return@runOn null
            val text = file.readText(Charsets.UTF_8)
            try {
                json.decode(text, ListSerializer(DownloadedEpisodeManifest.serializer()))
            } catch (e: Exception) {
                parseEpisodeManifests(text)
            }
        }

    /**
     * A folder whose manifest is unreadable counts as absent, the same as a folder that does not
     * exist.
     */
    suspend fun hasStory(storyId: String): Boolean = loadManifest(storyId) != null

    suspend fun loadStoryData(storyId: String): DownloadedStoryDirectory? = runOn(DefaultDispatchers.io) {
        readManifest(storyId)
    }

    /**
     * Blocking file I/O with no dispatcher switch, so the suspend callers wrap it in the IO
     * dispatcher. Every failure is logged and yields null rather than an exception.
     */
    fun readManifest(storyId: String): DownloadedStoryDirectory? {
        val dir = storyDir(storyId)
        val manifestFile = File(dir, "manifest.json")
        if (!manifestFile.exists()) return null
        val raw = try {
            manifestFile.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            logError(TAG, "Failed to read manifest for $storyId", e)
            return null
        }
        val manifest = try {
            json.decode(raw, DownloadedStoryManifest.serializer())
        } catch (e: Exception) {
            logError(TAG, "Failed to parse new manifest for $storyId, trying legacy", e)
            try {
                parseLegacyStoryManifest(raw)
            } catch (e1: Exception) {
                logError(TAG, "Failed to parse legacy manifest for $storyId", e1)
                null
            }
        }
        return manifest?.let { DownloadedStoryDirectory(it, dir) }
    }

    /**
     * Builds the path only. It does not check that the story folder or the file exists.
     */
    fun resolvePath(storyId: String, fileName: String): String =
        File(storyDir(storyId), fileName).absolutePath

    fun storageRoot(): File = File(context.filesDir, "downloaded_stories")

    fun storyDir(storyId: String): File = File(storageRoot(), storyId)

    /**
     * The map key is the folder name. A missing or unlistable root gives an empty map, and folders
     * whose manifest fails to load are left out.
     */
    suspend fun listStories(): Map<String, DownloadedStoryDirectory> = buildMap {
        val dirs = storageRoot().listFiles() ?: return@buildMap
        for (dir in dirs.filter { it.isDirectory }) {
            val id = dir.name
            // Each manifest is read while holding that story id's key lock, so the read is
            // coordinated with other holders of the same id's lock.
            keyedMutex.withKeyLock(id) {
                readManifest(id)?.let { put(id, it) }
            }
        }
    }

    /**
     * True when any file named by the manifest is unavailable, the episodes file is missing, or
     * any episode lacks a local track that it has a remote URL for. Any other exception is logged
     * and also counts as incomplete.
     */
    suspend fun isIncomplete(directory: DownloadedStoryDirectory): Boolean {
        try {
            val m = directory.manifest
            // A set, so a file named twice in the manifest is checked once.
            val files = buildSet<File> {
                add(directory.file(directory.fileName(m.storyFile, "story")))
                add(directory.file(directory.fileName(m.episodesFile, "episodes")))
                // Older manifests don't list these files, so the default names are checked only if present
                val charactersName = m.charactersFile
                val charactersFile = when {
                    charactersName != null -> directory.file(charactersName)
                    !m.isCurrentFormat() -> directory.file("characters.json").takeIf { it.exists() }
                    else -> null
                }
                if (charactersFile != null) add(charactersFile)
                val categoriesName = m.categoriesFile
                val categoriesFile = when {
                    categoriesName != null -> directory.file(categoriesName)
                    !m.isCurrentFormat() -> directory.file("categories.json").takeIf { it.exists() }
                    else -> null
                }
                if (categoriesFile != null) add(categoriesFile)
                m.localCoverImagePath?.let { add(directory.file(it)) }
                for (name in m.audioFiles.values) add(directory.file(name))
                for (name in m.voiceActingFiles.values) add(directory.file(name))
                for (name in m.assetFiles ?: emptyList()) add(directory.file(name))
            }
            // Checks the files named by the manifest before opening the episodes file.
            if (files.any { !isFileAvailable(it) }) return true

            val episodes = readEpisodeManifests(directory) ?: return true
            // Each audio track needs a local file, unless the episode has no remote URL for it
            for ((index, episode) in episodes.withIndex()) {
                // A malformed episodeJson throws here, and the catch below turns that into an
                // incomplete result.
                val episodeJson = JSONObject(episode.episodeJson)
                for (isVoiceActing in listOf(false, true)) {
                    val fileName = audioFileName(directory, episode, index, isVoiceActing)
                    // For example, if episode 0 has a non-blank voiceFileURL and neither map nor
                    // episode gives an audio name, fileName is null, hasRemoteAudio is true,
                    // available is false, and the story is incomplete. With no name and no URL,
                    // the track is not required.
                    val available = if (fileName != null) {
                        isFileAvailable(directory.file(fileName))
                    } else {
                        !hasRemoteAudio(episodeJson, isVoiceActing)
                    }
                    if (!available) return true
                }
            }
            return false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError(TAG, "Incomplete offline snapshot for " + directory.manifest.textId, e)
            return true
        }
    }

    /**
     * Any failure while parsing the JSON or building the object is logged and yields null.
     */
    fun restoreReaderSnapshot(snapshot: String): ContentEvent? =
        try {
            ContentEvent(toParseObject(JSONObject(snapshot)), null)
        } catch (e: Exception) {
            logError(TAG, "Failed to reconstruct reader story snapshot", e)
            null
        }

    companion object {
        private const val TAG = "DownloadedStoryStorage"

        /**
         * The manifest map, keyed by the decimal index (index 2 looks up "2"), takes precedence
         * over the path stored on the episode itself.
         */
        fun audioFileName(
            directory: DownloadedStoryDirectory,
            episode: DownloadedEpisodeManifest,
            index: Int,
            isVoiceActing: Boolean,
        ): String? =
            if (isVoiceActing) {
                directory.manifest.voiceActingFiles[index.toString()] ?: episode.localVoiceActingPath
            } else {
                directory.manifest.audioFiles[index.toString()] ?: episode.localAudioPath
            }

        /**
         * Voice acting uses voiceFileAutoUrl and plain audio uses voiceFileURL. A missing value, a
         * non-string value or a blank string all count as having no remote audio.
         */
        fun hasRemoteAudio(episode: JSONObject, isVoiceActing: Boolean): Boolean {
            val url = episode.opt(if (isVoiceActing) "voiceFileAutoUrl" else "voiceFileURL") as? String
            return url != null && !url.isBlank()
        }

        /**
         * Rebuilds each element of a legacy episode array as an Episode JSON snapshot. It renames
         * audioURL to voiceFileURL and voiceActingUrl to voiceFileAutoUrl, and it drops empty
         * strings. Input that is not a JSON array of objects throws.
         */
        fun parseEpisodeManifests(raw: String): ArrayList<DownloadedEpisodeManifest> {
            val array = JSONArray(raw)
            val dateFormat: DateFormat = createDateFormat()
            val length = array.length()
            val result = ArrayList<DownloadedEpisodeManifest>(length)
            for (i in 0 until length) {
                val legacy = array.getJSONObject(i)
                val episodeJson = JSONObject().apply { put("className", "Episode") }
                episodeJson.put("objectId", legacy.optString("objectId"))
                legacy.optString("title").takeIf { it.isNotEmpty() }?.let { episodeJson.put("title", it) }
                legacy.optString("description").takeIf { it.isNotEmpty() }?.let { episodeJson.put("description", it) }
                episodeJson.put("isFree", legacy.optBoolean("isFree"))
                episodeJson.put("mediaDuration", legacy.optDouble("mediaDuration", 0.0))
                // optDouble gives NaN when the key is absent, so a missing duration is omitted
                // instead of being stored as NaN.
                legacy.optDouble("audioSampleDuration").takeIf { !it.isNaN() }
                    ?.let { episodeJson.put("audioSampleDuration", it) }
                legacy.optString("audioURL").takeIf { it.isNotEmpty() }?.let { episodeJson.put("voiceFileURL", it) }
                legacy.optString("voiceActingUrl").takeIf { it.isNotEmpty() }
                    ?.let { episodeJson.put("voiceFileAutoUrl", it) }
                legacy.optString("videoEpisodesUrl").takeIf { it.isNotEmpty() }
                    ?.let { episodeJson.put("videoEpisodesUrl", it) }
                legacy.optString("htmlLink").takeIf { it.isNotEmpty() }?.let { episodeJson.put("htmlLink", it) }
                legacy.optString("releasedAt").takeIf { it.isNotEmpty() }?.let { episodeJson.put("releasedAt", it) }
                // Only a positive millisecond value becomes a "Date" marker object, formatted in
                // UTC by createDateFormat.
                val publishedAtMillis = legacy.optLong("publishedAtMillis", 0L)
                if (publishedAtMillis > 0L) {
                    val dateJson = JSONObject().apply {
                        put("__type", "Date")
                        put("iso", dateFormat.format(Date(publishedAtMillis)))
                    }
                    episodeJson.put("publishedAt", dateJson)
                }
                // A non-empty contentJson string takes precedence over a content array. If that
                // string is malformed, JSONArray throws and the whole parse fails.
                val contentJson = legacy.optString("contentJson").takeIf { it.isNotEmpty() }
                val content = if (contentJson != null) JSONArray(contentJson) else legacy.optJSONArray("content")
                if (content != null) {
                    episodeJson.put("content", content)
                }
                result.add(
                    DownloadedEpisodeManifest(
                        episodeJson.toString(),
                        legacy.optString("localAudioPath").takeIf { it.isNotEmpty() },
                        legacy.optString("localVoiceActingPath").takeIf { it.isNotEmpty() },
                    )
                )
            }
            return result
        }

        fun toParseObject(json: JSONObject): ParseObject {
            // The defaults below are written into the caller's JSONObject, so the passed object is
            // modified.
            val className = json.optString("className", "Episode")

            // Fill missing fields with typed defaults
            when (className) {
                "Story" -> fillStoryDefaults(json)
                "Episode" -> fillEpisodeDefaults(json)
                "Character" -> fillCharacterDefaults(json)
                "Category" -> { if (!json.has("title")) json.put("title", "") }
            }

            // An id gives a reference object carrying that id. Without one, a new object of the
            // class is created.
            val objectId = json.optString("objectId").takeIf { it.isNotEmpty() }
            val obj = if (objectId != null) {
                ParseObject.createWithoutData(className, objectId)
            } else {
                ParseObject(className)
            }

            val dateFormat = createDateFormat()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // The first two keys are already applied by the constructor above, and "__type"
                // only marks the encoding, so they are not copied as fields.
                if (key == "className" || key == "objectId" || key == "__type") continue
                try {
                    // A field that fails to decode is logged and skipped, and a field that decodes
                    // to null is not set at all, so the other fields still load.
                    val decoded = decodeValue(json.get(key), dateFormat)
                    if (decoded != null) {
                        obj.put(key, decoded)
                    }
                } catch (e: Exception) {
                    logError(TAG, "Failed to deserialize field '$key'", e)
                }
            }
            return obj
        }

        fun fillStoryDefaults(json: JSONObject) {
            for (field in arrayOf(
                "textId",
                "title",
                "shortAuthor",
                "source",
                "contentType",
                "periodicity",
                "audioTrailerURL",
                "lang",
                "coverImage",
                "subtitle",
            )) {
                if (!json.has(field)) json.put(field, "")
            }
            for (field in arrayOf(
                "readersCount",
                "episodesCount",
                "linesCount",
                "totalEpisodesCount",
                "ageRating",
            )) {
                if (!json.has(field)) json.put(field, 0)
            }
            if (!json.has("rating")) json.put("rating", 0.0)
            if (!json.has("likes")) json.put("likes", 0)
            if (!json.has("continued")) json.put("continued", false)
            if (!json.has("hasOverlay")) json.put("hasOverlay", true)
        }

        fun fillEpisodeDefaults(json: JSONObject) {
            for (field in arrayOf(
                "title",
                "description",
                "releasedAt",
                "htmlLink",
                "voiceFileURL",
                "voiceFileAutoUrl",
                "videoEpisodesUrl",
            )) {
                if (!json.has(field)) json.put(field, "")
            }
            if (!json.has("isFree")) json.put("isFree", false)
            if (!json.has("mediaDuration")) json.put("mediaDuration", 0.0)
            if (!json.has("content")) json.put("content", JSONArray())
            if (!json.has("characters")) json.put("characters", JSONArray())
            if (!json.has("publishedAt")) {
                val dateJson = JSONObject().apply {
                    put("__type", "Date")
                    put("iso", "1970-01-01T00:00:00.000Z")
                }
                json.put("publishedAt", dateJson)
            }
        }

        fun fillCharacterDefaults(json: JSONObject) {
            if (!json.has("name")) json.put("name", "")
            if (!json.has("avatar")) json.put("avatar", "")
            if (!json.has("order")) json.put("order", 0.0)
        }

        /**
         * Produces UTC timestamps such as "1970-01-01T00:00:00.000Z", with the Z written as a
         * literal. Each conversion creates its own instance and passes it down through the
         * recursion.
         */
        fun createDateFormat(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        /**
         * A "Date" marker becomes a Date, and a parse error is thrown to the caller. An "Object"
         * marker becomes a ParseObject through toParseObject. Any other JSONObject and every
         * scalar are returned unchanged.
         */
        fun decodeValue(value: Any?, dateFormat: SimpleDateFormat): Any? {
            if (value == null || value == JSONObject.NULL) return null
            if (value is JSONObject && value.optString("__type") == "Date") {
                return dateFormat.parse(value.getString("iso"))
            }
            if (value is JSONObject && value.optString("__type") == "Object") {
                return toParseObject(value)
            }
            if (value is JSONArray) {
                val list = ArrayList<Any?>(value.length())
                var hasParseObject = false
                for (i in 0 until value.length()) {
                    val item = decodeValue(value.get(i), dateFormat)
                    if (item is ParseObject) {
                        hasParseObject = true
                    }
                    list.add(item)
                }
                // Arrays are only converted when they hold nested objects
                if (hasParseObject) return list
            }
            return value
        }

        /**
         * Reverse of toParseObject. Fields are encoded first, and the class defaults are applied
         * afterwards, only for keys that are still missing. A field that fails to encode is logged
         * and left out.
         */
        fun ParseObject.toJson(): JSONObject {
            val json = JSONObject()
            json.put("className", className)
            objectId?.let { json.put("objectId", it) }
            val dateFormat = createDateFormat()
            for (key in keySet()) {
                try {
                    json.put(key, encodeValue(get(key), dateFormat))
                } catch (e: Exception) {
                    logError(TAG, "Failed to serialize field '$key'", e)
                }
            }
            when (className) {
                "Story" -> fillStoryDefaults(json)
                "Episode" -> fillEpisodeDefaults(json)
                "Character" -> fillCharacterDefaults(json)
                "Category" -> { if (!json.has("title")) json.put("title", "") }
            }
            return json
        }

        /**
         * Nested ParseObjects get an "Object" marker that decodeValue turns back into objects, and
         * dates get the same "Date" marker. Map keys are stringified with toString. Fields of a
         * nested object that fail to encode are dropped without logging.
         */
        fun encodeValue(value: Any?, dateFormat: SimpleDateFormat): Any? = when (value) {
            null -> JSONObject.NULL
            is Date -> JSONObject().apply {
                put("__type", "Date")
                put("iso", dateFormat.format(value))
            }
            is ParseObject -> JSONObject().apply {
                put("__type", "Object")
                put("className", value.className)
                value.objectId?.let { put("objectId", it) }
                for (key in value.keySet()) {
                    try {
                        put(key, encodeValue(value.get(key), dateFormat))
                    } catch (_: Exception) {
                    }
                }
            }
            is Map<*, *> -> JSONObject().apply {
                value.forEach { (k, v) ->
                    put(k.toString(), encodeValue(v, dateFormat))
                }
            }
            is List<*> -> JSONArray().apply {
                value.forEach { item ->
                    put(encodeValue(item, dateFormat))
                }
            }
            else -> value
        }

        /**
         * Maps a legacy flat manifest onto the current one by building a Story snapshot. It
         * renames author to shortAuthor, coverImageUrl to coverImage, language to lang and
         * hasBackgroundWithOverlay to hasOverlay, which defaults to true. Raw text that is not a
         * JSON object throws.
         */
        fun parseLegacyStoryManifest(raw: String): DownloadedStoryManifest {
            val legacy = JSONObject(raw)
            // Build a Story JSON from the legacy fields
            val storyJson = JSONObject().apply {
                put("className", "Story")
                put("objectId", legacy.optString("storyObjectId"))
                legacy.optString("textId").takeIf { it.isNotEmpty() }?.let { put("textId", it) }
                legacy.optString("title").takeIf { it.isNotEmpty() }?.let { put("title", it) }
                legacy.optString("author").takeIf { it.isNotEmpty() }?.let { put("shortAuthor", it) }
                legacy.optString("coverImageUrl").takeIf { it.isNotEmpty() }?.let { put("coverImage", it) }
                legacy.optString("contentType").takeIf { it.isNotEmpty() }?.let { put("contentType", it) }
                put("episodesCount", legacy.optInt("episodesCount", 0))
                put("rating", legacy.optDouble("rating", 0.0))
                put("likes", legacy.optInt("likes", 0))
                // An ageRating of 0, or an absent one, is left unset here; the default is filled
                // later by fillStoryDefaults.
                legacy.optInt("ageRating").takeIf { it != 0 }?.let { put("ageRating", it) }
                legacy.optString("subtitle").takeIf { it.isNotEmpty() }?.let { put("subtitle", it) }
                legacy.optString("source").takeIf { it.isNotEmpty() }?.let { put("source", it) }
                put("readersCount", legacy.optInt("readersCount", 0))
                put("linesCount", legacy.optInt("linesCount", 0))
                legacy.optDouble("mediaDuration").takeIf { !it.isNaN() && it != 0.0 }?.let { put("mediaDuration", it) }
                legacy.optString("backgroundImageUrl").takeIf { it.isNotEmpty() }?.let { put("backgroundImage", it) }
                legacy.optString("periodicity").takeIf { it.isNotEmpty() }?.let { put("periodicity", it) }
                legacy.optString("audioTrailerUrl").takeIf { it.isNotEmpty() }?.let { put("audioTrailerURL", it) }
                legacy.optString("language").takeIf { it.isNotEmpty() }?.let { put("lang", it) }
                put("hasOverlay", legacy.optBoolean("hasBackgroundWithOverlay", true))
            }
            // Only keys that parse as integers are kept, and they are normalized through Int. For
            // example, "0", "01" and "x" become "0" and "1". If "1" and "01" both appear,
            // whichever comes later in iteration order wins.
            val audioUrls = mutableMapOf<Int, String>()
            legacy.optJSONObject("audioFiles")?.let { obj ->
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    key.toIntOrNull()?.let { audioUrls[it] = obj.getString(key) }
                }
            }
            val voiceActingUrls = mutableMapOf<Int, String>()
            legacy.optJSONObject("voiceActingFiles")?.let { obj ->
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    key.toIntOrNull()?.let { voiceActingUrls[it] = obj.getString(key) }
                }
            }
            // Missing timestamps default to the current time. The result is marked as schema
            // version 1, and it has no metadata paths or asset list.
            return DownloadedStoryManifest(
                rawParseJson = storyJson.toString(),
                textId = legacy.optString("textId"),
                storyObjectId = legacy.optString("storyObjectId"),
                downloadedAtMillis = legacy.optLong("downloadedAtMillis", System.currentTimeMillis()),
                updatedAtMillis = legacy.optLong("updatedAtMillis", System.currentTimeMillis()),
                localCoverImagePath = legacy.optString("localCoverImagePath").takeIf { it.isNotEmpty() },
                audioFiles = audioUrls.mapKeys { it.key.toString() },
                voiceActingFiles = voiceActingUrls.mapKeys { it.key.toString() },
                schemaVersion = 1,
                storyMetadataPath = null,
                episodesMetadataPath = null,
                charactersMetadataPath = null,
                categoriesMetadataPath = null,
                assetFiles = null,
            )
        }
    }
}
