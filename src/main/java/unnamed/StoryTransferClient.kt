/*
 * Downloads story assets over HTTP into a ".part" file and renames that file onto the target only
 * after a complete, non-empty body is written. It also estimates sizes with HEAD requests. Each
 * request is registered under its account id while in flight and unregistered in a finally block.
 * This lets cancelTransfers abort every call of one account. Downloads and HEAD requests use
 * separate lazily built clients with different per-host request limits.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import fenbenor.me.offline.TransferHttpException

class StoryTransferClient {

    /**
     * Maps an account id to a concurrent set of its in-flight calls. A set left empty by
     * unregister stays in the map until cancelTransfers removes it.
     */
    private val activeCalls = ConcurrentHashMap<Long, MutableSet<Call>>()
    /**
     * Built on first download and allows up to 4 concurrent requests per host.
     */
    private val downloadClient by lazy {
        ApplianceController.setupOkHttpClient {
            HttpClientOptions(player = false, maxRequestsPerHost = 4)
        }
    }
    /**
     * Built on first size estimate and allows up to 2 concurrent requests per host.
     */
    private val headClient by lazy {
        ApplianceController.setupOkHttpClient {
            HttpClientOptions(player = false, maxRequestsPerHost = 2)
        }
    }

    /**
     * Calls onExpected once with the Content-Length, or with null when the header is missing or
     * not a number. Calls onProgress with the running byte total after each chunk.
     */
    suspend fun downloadTo(
        url: String,
        target: File,
        accountId: Long,
        onProgress: ProgressCallback,
        onExpected: ProgressCallback,
    ) {
        // Data goes to a sibling ".part" file first and is renamed only when complete
        val tempFile = File(target.parentFile, target.name + ".part")
        FileSupport.prepareForWrite(tempFile)
        val httpCall = downloadClient.newCall(
            Request.Builder().url(url).get().build(),
        )
        var written = 0L
        try {
            // Throws TransferHttpException with the status code for any non-successful response.
            // use closes the response on every path.
            httpCall.awaitResponse(accountId).use { response ->
                if (!response.isSuccessful) throw TransferHttpException(response.code, url)
                onExpected(response.header("Content-Length")?.toLongOrNull())
                val body = response.body ?: throw IOException("Empty response body")
                body.byteStream().use { input ->
                    tempFile.outputStream().use { output ->
                        val buf = ByteArray(8 * 1024)
                        while (true) {
                            // Checks for coroutine cancellation between reads, so a cancelled
                            // download stops writing and reaches the finally block.
                            coroutineContext.ensureActive()
                            val n = input.read(buf)
                            if (n == -1) break
                            output.write(buf, 0, n)
                            written += n
                            onProgress(written)
                        }
                        // Flushes and syncs the file descriptor so the bytes reach storage before
                        // the rename publishes the file.
                        output.flush()
                        output.fd.sync()
                    }
                }
            }
            // Treats a successful response with zero bytes as a failure, so no empty file is
            // published.
            if (written == 0L) throw IOException("Empty response body")
            // renameTo reports failure by returning false rather than throwing, so the result is
            // checked here.
            if (!tempFile.renameTo(target)) {
                throw IOException("Failed to publish downloaded asset")
            }
            Logger3.log("StoryTransferClient", "downloaded ${target.name} ($written bytes)")
        } finally {
            httpCall.unregister(accountId)
            tempFile.delete()
        }
    }

    /**
     * Returns the HEAD response's Content-Length, or null for a non-successful status, a missing
     * or unparseable header, or an IOException. Other exceptions, such as cancellation, propagate.
     */
    suspend fun estimateSize(accountId: Long, url: String): Long? {
        val httpCall = headClient.newCall(
            Request
                .Builder()
                .url(url)
                .head()
                .build(),
        )
        return try {
            // The return null inside use is a non-local return from estimateSize, yet the response
            // is still closed and finally still unregisters the call.
            httpCall.awaitResponse(accountId).use { response ->
                if (!response.isSuccessful) return null
                response.header("Content-Length")?.toLongOrNull()
            }
        } catch (e: IOException) {
            Logger3.log("StoryTransferClient", "HEAD failed for size estimate: ${e.message}")
            null
        } finally {
            httpCall.unregister(accountId)
        }
    }

    /**
     * Removes the account's whole set before cancelling, so later unregister calls find nothing.
     * Calls registered after this start a fresh set and are not cancelled. runCatching swallows
     * any exception from cancel.
     */
    fun cancelTransfers(accountId: Long) {
        activeCalls.remove(accountId)?.forEach { call ->
            runCatching { call.cancel() }
        }
    }

    /**
     * Registers the call before enqueueing it, so cancelTransfers can reach it at once. The
     * callback resumes with the response or the IOException. If the coroutine is cancelled, the
     * HTTP call is cancelled too. Callers must close the returned response.
     */
    private suspend fun Call.awaitResponse(accountId: Long): Response = suspendCancellableCoroutine { cont ->
        activeCalls.compute(accountId) { _, set ->
            (set ?: ConcurrentHashMap.newKeySet()).also { it.add(this) }
        }
        enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    cont.resume(response)
                }
            },
        )
        cont.invokeOnCancellation { this.cancel() }
    }

    /**
     * Removes only this call and leaves the account's set in the map.
     */
    private fun Call.unregister(accountId: Long) {
        activeCalls[accountId]?.remove(this)
    }

    /**
     * Holds one DispatcherLimit built with 6, shared by every instance of the client.
     */
    private companion object {
        val limiter = DispatcherLimit(6)
    }
}
