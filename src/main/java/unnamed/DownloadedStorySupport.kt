package unnamed

import android.content.Context
import fenbenor.me.offline.CorruptedSnapshotException
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import java.io.File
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

/** The download state of each story by id, and the deletions that are asked for (the downloads themselves run in StoryDownloadEngine). */
@Suppress("UNUSED_PARAMETER")
class StoryDownloadEngine2(
    context: Context,
    storyApi: Stories,
    storyRepository: StoryRepository,
    clock: ClockSource,
    private val storage: DownloadedStoryStorage,
) {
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
}
