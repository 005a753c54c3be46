package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The download toasts' model of another version, written from its expiry loop (ExpiryLoop) and the
 * collector of its downloads' states (kind 8 of the merged ArgumentDispatchCollector, here
 * DownloadToastStatesCollector). Nothing in the build makes it: the built DownloadToastManager shows
 * the main screen's download toasts.
 */

/** The toasts' owner as the model calls it: the downloads' states, and a toast that has run out. */
interface DownloadToastOwner {
    val repository: DownloadStatesSource

    fun onExpired(contentId: Long, id: String)
}

/** The downloads' states by download id. */
interface DownloadStatesSource {
    val flow: Flow<Map<String, ToastDownloadState>>
}

/** Told of each download that has finished. */
fun interface DownloadFinishedListener {
    fun onDownloadFinished(contentId: Long, id: String)
}

/** A download's state as the repository gives it; [info] is null while nothing is known of it. */
class ToastDownloadState(val info: DownloadInfo?)

/** The stages of a download, in the order of their ordinals. */
enum class DownloadStage { Preparing, Downloading, Finalizing, Succeeded, Failed, Finished, Removed }

class DownloadInfo(
    val stage: DownloadStage,
    val contentId: Long,
    val handle: Any?,
    val progress: Int,
    val ownerId: String?,
    val error: ToastDownloadError?,
)

/** Why a download failed: [outOfSpace] when the device had no room. */
class ToastDownloadError(val outOfSpace: Boolean, val cause: Throwable?)

/** What a toast shows of one download. */
data class StoryDownloadDescriptorState(
    val descriptor: String,
    val contentId: Long,
    val handle: Any?,
    val status: DownloadStatus,
    val progressPercent: Int,
    val details: Any?,
    val hasContentOverride: Boolean,
)

/** One toast: its state and the download it belongs to; it counts down once it has an expiry time. */
class DownloadToastEntry(var state: StoryDownloadDescriptorState, val contentId: Long, private val expiresAtMillis: Long? = null) {
    var expired = false

    val tag: Long? get() = contentId

    fun expiresAt(): Long? = expiresAtMillis
}

class DownloadToastViewModel(
    val owner: DownloadToastOwner,
    val manager: DownloadFinishedListener,
    val clock: () -> Long,
) {
    val lock = Any()

    private val _enabled = MutableStateFlow(true)
    /** Whether the toasts count down. */
    val enabled: StateFlow<Boolean> get() = _enabled

    /** The toasts by download id. */
    val active = LinkedHashMap<String, DownloadToastEntry>()
    val cacheEntries: Map<String, DownloadToastEntry> get() = active

    /** Extra details of a download that its toast shows, by download id. */
    val details = HashMap<String, Any?>()
    val progressMarks = HashSet<String>()
    val completionMarks = HashSet<String>()

    /** A toast's time left (ms) as the expiry loop counts it down, and the time of its last pass. */
    val expiryOverrides = HashMap<String, Long>()
    val lastSeen = HashMap<String, Long>()

    private val _toasts = MutableStateFlow<List<StoryDownloadDescriptorState>>(emptyList())
    val toasts: StateFlow<List<StoryDownloadDescriptorState>> get() = _toasts

    fun add(entry: DownloadToastEntry) {
        active[entry.state.descriptor] = entry
    }

    /** Drops a toast and what was counted for it. */
    fun remove(id: String) {
        active.remove(id)
        expiryOverrides.remove(id)
        lastSeen.remove(id)
        progressMarks.remove(id)
        completionMarks.remove(id)
    }

    /** Drops the toast of a download that is no longer known. */
    fun dismiss(id: String) = remove(id)

    /** Shows the toasts as they now are. */
    fun publish() {
        _toasts.value = active.values.map { it.state }
    }

    fun flush() = publish()
}

/** Keeps the toasts in step with each snapshot of the downloads' states. */
class DownloadToastStatesCollector(private val target: DownloadToastViewModel) : FlowCollector<Map<String, ToastDownloadState>> {
    override suspend fun emit(value: Map<String, ToastDownloadState>) {
        // Finished downloads are reported once the lock is released
        val toNotify = ArrayList<Pair<String, Long>>()
        synchronized(target.lock) {
            val seen = LinkedHashSet<String>()
            for ((id, st) in value) {
                val md = st.info ?: continue
                // A finished stage has no status: its id is reported as finished and never marked
                // seen, so a toast still tracked for it is dismissed below.
                val status: DownloadStatus? = when (md.stage) {
                    DownloadStage.Preparing -> DownloadStatus.Preparing
                    DownloadStage.Downloading -> DownloadStatus.Downloading
                    DownloadStage.Finalizing -> DownloadStatus.Finalizing
                    DownloadStage.Succeeded -> DownloadStatus.Succeeded
                    DownloadStage.Failed -> if (md.error?.outOfSpace == true) DownloadStatus.NoSpace else DownloadStatus.Failed
                    DownloadStage.Finished -> null
                    DownloadStage.Removed -> DownloadStatus.Removed
                }
                if (status == null) {
                    toNotify.add(id to md.contentId)
                    continue
                }
                seen.add(id)
                val local = target.active[id]
                if (local != null && local.contentId == md.contentId) {
                    // The last known handle is kept while the snapshot carries none.
                    local.state = local.state.copy(handle = md.handle ?: local.state.handle, status = status, progressPercent = md.progress)
                    continue
                }
                if (local != null) {
                    // A new download replaced the tracked one: its marks are not carried over.
                    target.active.remove(id)
                    target.progressMarks.remove(id)
                    target.completionMarks.remove(id)
                }
                target.add(
                    DownloadToastEntry(
                        StoryDownloadDescriptorState(
                            descriptor = id,
                            contentId = md.contentId,
                            handle = md.handle,
                            status = status,
                            progressPercent = md.progress,
                            details = target.details[id],
                            hasContentOverride = md.error?.cause != null,
                        ),
                        md.contentId,
                    )
                )
            }
            // Drop toasts that are no longer in the snapshot
            (target.active.keys - seen).toList().forEach { id -> target.dismiss(id) }
            target.publish()
        }
        toNotify.forEach { (id, contentId) -> target.manager.onDownloadFinished(contentId, id) }
    }
}
