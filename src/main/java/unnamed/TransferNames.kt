package unnamed

import java.io.File
import kotlinx.coroutines.sync.Semaphore
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

// The names StoryTransferClient uses for its HTTP clients, progress callbacks and limits.

/** Receives a byte count: bytes written so far, or the expected total (null when the server gives none). */
typealias ProgressCallback = (Long?) -> Unit

/**
 * How a client of ApplianceController is set up: [player] marks the media player's client (the callers here pass
 * false), [maxRequestsPerHost] caps its dispatcher's parallel calls to one host.
 */
class HttpClientOptions(@JvmField val player: Boolean, @JvmField val maxRequestsPerHost: Int)

/** Makes the app's HTTP clients: each one shares the app client's pool and timeouts, with its own dispatcher. */
object ApplianceController {
    fun setupOkHttpClient(options: () -> HttpClientOptions): OkHttpClient {
        val opts = options()
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = opts.maxRequestsPerHost
        return HttpClientHolder.client.newBuilder()
            .dispatcher(dispatcher)
            .build()
    }
}

/** File steps before a download writes its data. */
object FileSupport {
    /** Makes the file's folder and removes a leftover file at its path, so writing starts from empty. */
    fun prepareForWrite(file: File) {
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }
}

/** A limit on how many transfers run at once: acquire suspends while all permits are taken. */
fun DispatcherLimit(permits: Int): Semaphore = Semaphore(permits)
