package unnamed

import android.content.Context
import fenbenor.me.offline.CorruptedSnapshotException
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.offline.DownloadedEpisodeManifest
import fenbenor.me.offline.StoryDownloadAttemptError
import fenbenor.me.presentation.fragments.main.feature.toFileName
import java.io.File
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/*
 * What DownloadedStoryStorage works with: a story's folder and its manifest, the download states,
 * the clock, the lock and the JSON format.
 */

/** A downloaded story: its manifest and the folder that holds its files. */
class DownloadedStoryDirectory(val manifest: DownloadedStoryManifest, val directory: File) {
    fun file(name: String): File = File(directory, name)

    /**
     * The name of a metadata file ("story", "episodes", ...): an unversioned snapshot uses the
     * fixed "<kind>.json"; a versioned one must name the file in its manifest.
     */
    fun fileName(path: String?, kind: String): String = when {
        !manifest.isSchemaAtLeastV2 -> "$kind.json"
        path != null -> path
        else -> throw CorruptedSnapshotException("Versioned manifest must reference $kind metadata", null)
    }
}

/** DownloadedStoryDirectory under the name that the manifest loader gives it. */
typealias StoryDownloadInput = DownloadedStoryDirectory

/** A download or deletion under way for one story; attempt tells one try from the next. */
data class DownloadOperation(val attempt: Long, val deleting: Boolean)

/** The time in milliseconds, as the downloads stamp it. */
fun interface ClockSource {
    fun read(): Long
}

/** The dispatchers that the storage and the catalog run their file and network work on. */
object DefaultDispatchers {
    @JvmStatic
    val io: CoroutineDispatcher get() = Dispatchers.IO
}

/** A coroutine lock, one writer at a time. */
class MutationDispatcher : Mutex by Mutex()

/** A Json format with the given settings. */
fun buildJsonFormat(builder: JsonBuilder.() -> Unit): Json = Json(builderAction = builder)

fun <T> Json.decode(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)

/** A downloaded file counts when it is there and not empty. */
fun isFileAvailable(file: File): Boolean = file.isFile && file.length() > 0

/**
 * The story download engine: the dots menu's start-story-download use case (CoverLoader) that
 * fetches a story, its episodes and the media they name into the story's folder, the download
 * state of each story by id, and the deletions that are asked for.
 */
class StoryDownloadEngine2(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val storyApi: Stories,
    private val storyRepository: StoryRepository,
    private val clock: ClockSource,
    private val storage: DownloadedStoryStorage,
) : CoverLoader {
    val _writeOps = MutableStateFlow<Map<String, StoryDownloadState>>(emptyMap())

    /** The same states by story id, under the name the dots menu reads them. */
    @JvmField
    val downloads: MutableStateFlow<Map<String, StoryDownloadState>> = _writeOps

    /**
     * Brings the states in line with the stories on disk: each one there has a committed copy; an
     * entry that is not there keeps its state only while an operation runs for it.
     */
    fun pruneStates(stored: Map<String, DownloadedStoryDirectory>) {
        while (true) {
            val current = _writeOps.value
            val updated = LinkedHashMap<String, StoryDownloadState>()
            for ((id, state) in current) {
                if (id in stored) updated[id] = state.copy(hasCommittedCopy = true)
                else if (state.operation != null) updated[id] = state.copy(hasCommittedCopy = false)
            }
            for (id in stored.keys) if (id !in updated) updated[id] = StoryDownloadState(hasCommittedCopy = true)
            if (_writeOps.compareAndSet(current, updated)) return
        }
    }

    /** Deletes the folder of each story whose operation is a deletion; its entry goes with it. */
    suspend fun runDeletion() = runOn(DefaultDispatchers.io) {
        for ((id, state) in _writeOps.value) {
            if (state.operation?.deleting != true) continue
            storage.storyDir(id).deleteRecursively()
            while (true) {
                val current = _writeOps.value
                if (_writeOps.compareAndSet(current, current - id)) break
            }
        }
    }

    /**
     * Downloads the story of [request] into storage.storyDir(textId): story.json, episodes.json,
     * the cover and each episode's audio and voice acting, named by toFileName(); the manifest is
     * written last, so a folder without one is no committed copy. A failure keeps the copy that
     * was there before.
     */
    override suspend fun load(request: CoverRequest): LoadResult<Unit> = runOn(DefaultDispatchers.io) {
        val textId = request.descriptor.textId
        val attempt = clock.read()
        val staging = File(storage.storyDir(textId).path + ".partial")
        updateState(textId) { (it ?: StoryDownloadState(false)).copy(operation = DownloadOperation(attempt, false)) }
        try {
            val story = (storyApi as StoriesRepository).getStoryByTextIdNetworkOnly(textId)
            val episodes = storyRepository.fetchEpisodesFromNetwork(story).episodes
            val dir = staging.apply { deleteRecursively(); mkdirs() }
            val audioFiles = LinkedHashMap<String, String>()
            val voiceActingFiles = LinkedHashMap<String, String>()
            val episodeManifests = episodes.mapIndexed { index, episode ->
                val audio = fetchMedia(dir, episode.getString("voiceFileURL"))?.also { audioFiles["$index"] = it }
                val voiceActing = fetchMedia(dir, episode.getString("voiceFileAutoUrl"))?.also { voiceActingFiles["$index"] = it }
                DownloadedEpisodeManifest(with(DownloadedStoryStorage) { episode.toJson() }.toString(), audio, voiceActing)
            }
            val storyJson = with(DownloadedStoryStorage) { story.story.toJson() }.toString()
            File(dir, "story.json").writeText(storyJson)
            File(dir, "episodes.json").writeText(
                storage.json.encodeToString(ListSerializer(DownloadedEpisodeManifest.serializer()), episodeManifests)
            )
            val manifest = DownloadedStoryManifest(
                rawParseJson = storyJson,
                textId = textId,
                storyObjectId = story.objectId,
                downloadedAtMillis = attempt,
                localCoverImagePath = fetchMedia(dir, story.coverImage),
                audioFiles = audioFiles,
                voiceActingFiles = voiceActingFiles,
                schemaVersion = 2,
                storyMetadataPath = "story.json",
                episodesMetadataPath = "episodes.json",
            )
            File(dir, "manifest.json").writeText(storage.json.encodeToString(DownloadedStoryManifest.serializer(), manifest))
            val target = storage.storyDir(textId)
            val old = File(target.path + ".old").apply { deleteRecursively() }
            check(!target.exists() || target.renameTo(old)) { "cannot move aside the stored copy of $textId" }
            if (!dir.renameTo(target)) {
                old.renameTo(target)
                error("cannot commit the download of $textId")
            }
            old.deleteRecursively()
            updateState(textId) { StoryDownloadState(hasCommittedCopy = true) }
            LoadSuccess(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("StoryDownloadEngine", "download of $textId failed", e)
            staging.deleteRecursively()
            updateState(textId) { it?.copy(operation = null) }
            LoadFailure(StoryDownloadAttemptError(DownloadFailure(e.message ?: e.javaClass.name), e))
        }
    }

    /** Copies [url] (http(s) or file) into [dir] under its toFileName(); null when there is no url. */
    private fun fetchMedia(dir: File, url: String?): String? {
        if (url.isNullOrBlank()) return null
        val name = url.toFileName()
        URL(url).openStream().use { input -> File(dir, name).outputStream().use { input.copyTo(it) } }
        return name
    }

    private fun updateState(id: String, change: (StoryDownloadState?) -> StoryDownloadState?) {
        while (true) {
            val current = _writeOps.value
            val state = change(current[id])
            val updated = if (state == null) current - id else current + (id to state)
            if (_writeOps.compareAndSet(current, updated)) return
        }
    }
}
