/*
 * Downloads one asset into a directory, retrying up to three times, and records the outcome in a
 * shared results map keyed by descriptor. run() first skips the network if the file is already on
 * disk. Otherwise it calls the transfer client while holding the shared limiter and reports
 * progress and totals to the storage engine. Failures are retried after delays taken from
 * CollectionSerializer.retryDelaysMs. Cancellation is rethrown, and out-of-space errors abort with
 * NoSpaceTransferException. Each normal return leaves an AssetResult holding either the file or a
 * failure reason.
 */
package unnamed

import android.system.ErrnoException
import android.system.OsConstants
import fenbenor.me.offline.NoSpaceTransferException
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class AssetDownloadJob(
    private val resources: Map<AssetDescriptor, ListingItem>,
    private val descriptor: AssetDescriptor,
    private val directory: File,
    private val storage: StoryDownloadEngine,
    private val results: ConcurrentHashMap<AssetDescriptor, AssetResult>,
    private val downloader: CollectionSerializer,
    private val delayMs: Long,
) {
    suspend fun run() {
        // getValue throws NoSuchElementException if the descriptor has no entry in resources.
        val resource: ListingItem = resources.getValue(descriptor)
        val destination = File(directory, descriptor.fileName)
        destination.parentFile?.mkdirs()
        // Already present on disk: count it and skip the download.
        if (destination.isDownloaded()) {
            storage.recordDownloaded(resource, destination.length())
            results[descriptor] = AssetResult(destination, null)
            return
        }

        var lastError: Exception? = null
        var lastReason: String? = null
        // The attempt index runs 0, 1, 2.
        repeat(3) { attempt ->
            try {
                StoryTransferClient.limiter.acquire()
                try {
                    downloader.transferClient.downloadTo(
                        descriptor.url,
                        destination,
                        delayMs,
                        { storage.updateProgress(resource, it) },
                        { storage.updateTotal(resource, it) },
                    )
                } finally {
                    // Released in finally so the permit is returned even when downloadTo throws.
                    StoryTransferClient.limiter.release()
                }
                // Counted only after the download has fully completed.
                storage.recordDownloaded(resource, destination.length())
                results[descriptor] = AssetResult(destination, null)
                // repeat is inline, so this return leaves run() itself, not just the current
                // attempt.
                return
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation is not treated as a retryable failure.
                if (e is CancellationException) throw e
                // ENOSPC anywhere in the cause chain is not retried; it aborts the transfer.
                var cause: Throwable? = e
                var depth = 0
                // The walk is capped at 16 links, so a cyclic cause chain cannot loop forever.
                while (cause != null && depth < 16) {
                    if (cause is ErrnoException && cause.errno == OsConstants.ENOSPC) {
                        throw NoSpaceTransferException("ENOSPC during transfer", e)
                    }
                    val message = cause.message
                    if (message != null && (message.contains("ENOSPC") || message.contains("No space left", ignoreCase = true))) {
                        throw NoSpaceTransferException("ENOSPC during transfer", e)
                    }
                    cause = cause.cause
                    depth++
                }
                lastError = e
                lastReason = CollectionSerializer.describeError(e)
            }
            // Delays happen only between attempts: attempt 0 waits retryDelaysMs[0], attempt 1
            // waits retryDelaysMs[1], and there is no wait after attempt 2.
            if (attempt < 2) {
                kotlinx.coroutines.delay(CollectionSerializer.retryDelaysMs[attempt])
            }
        }
        // Skipped once the storage engine is closed.
        if (!storage.isClosed) {
            synchronized(storage.lock) {
                storage.entries.getOrNull(resource.index)
            }
            storage.flush(persist = false)
        }
        AppLog.error(
            "StoryDownloadEngine",
            "asset failed after 3 attempts: ${descriptor.fileName}",
            lastError ?: IllegalStateException("no error captured"),
        )
        // A null file with the last described error marks the asset as failed for whoever reads
        // results.
        results[descriptor] = AssetResult(null, lastReason)
    }
}
