// Stand-in for the OK Tracer crash and performance reporting SDK's internals (not served) that the app's merged
// lambdas reach (ActionRunnable's performance upload, DeferredActionTask's HTTP client): there is no Tracer service
// here, so every feature reports itself limited and nothing is uploaded.
package unnamed

import android.content.Context
import java.io.Closeable
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.OkHttpClient
import org.json.JSONObject

/** Which Tracer features the service has limited: all of them, since there is none. */
class TracerFeatureLimits {
    fun isLimited(feature: String): Boolean = true
}

/** A queued performance sample of one library. */
class PerformanceSample(
    @JvmField val analyticLibraryCode: String,
    @JvmField val timeMillis: Long,
    @JvmField val name: String,
    @JvmField val value: Any?,
    @JvmField val unit: String,
    @JvmField val adRequestFields: Map<String, Any?>,
)

/** The Tracer settings the service sent: whether reporting is off. */
class TracerSettings(private val disabled: Boolean) {
    fun isDisabled(): Boolean = disabled
}

/** Turns reporting off when the settings are missing or disabled. */
class TracerBlockManager {
    @JvmField
    var disabled = false

    /** The settings, none loaded. */
    @JvmField
    val settings: Lazy<TracerSettings?> = lazyOf(null)
}

/** The performance samples' uploader. */
class PerformanceMetricsSender(@JvmField val reporterImpl: TracerReporter) {
    @JvmField
    val impl = TracerFeatureLimits()

    @JvmField
    val queue = ConcurrentLinkedQueue<PerformanceSample>()

    @JvmField
    val blockManager = TracerBlockManager()

    @JvmField
    var isDisabled = false
}

/** The reporter: its token provider (a TracerContext), HTTP client provider and response logger. */
class TracerReporter(@JvmField val tokenProvider: Any?, @JvmField val reporterClient: Any?, @JvmField val delegate: Any?)

/** The Tracer server's base url. */
class TracerServer(@JvmField val baseUrl: Any?)

/** The app as Tracer reports it. */
class AppInfo(@JvmField val packageName: String, @JvmField val versionName: String?)

/** Tracer's context: the library token, the app context and info, the server. */
class TracerContext(@JvmField val context: Context, @JvmField val appInfo: Lazy<AppInfo>, @JvmField val server: TracerServer) {
    /** The library's token: none is configured. */
    fun libToken(): String? = null
}

/** The host app's Tracer token: none. */
object HostAppTokens {
    @JvmStatic
    fun read(context: Context): String? = null
}

/** A report's common part: the app, library and device. */
object TracerReports {
    @JvmStatic
    fun createReport(context: Context, appInfo: AppInfo, libraryCode: String, a: Any?, b: Any?, c: Any?): JSONObject =
        JSONObject().put("packageName", appInfo.packageName).put("versionName", appInfo.versionName).put("libraryCode", libraryCode)
}

/** The wall and elapsed clocks read together at start, in nanoseconds. */
object TracerClock {
    @JvmField
    val unixNanosAtStart: Long = System.currentTimeMillis() * 1_000_000L

    @JvmField
    val elapsedNanosAtStart: Long = android.os.SystemClock.elapsedRealtimeNanos()
}

/** An HTTP body: its content type and bytes. */
class HttpBody(@JvmField val contentType: String, @JvmField val bytes: ByteArray)

/** An upload: its url and body. */
class UploadRequest(@JvmField val url: String, @JvmField val body: HttpBody)

/** Tracer's HTTP clients. */
class HttpClientProvider {
    @JvmField
    val baseClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    @JvmField
    val client: Lazy<TracerHttpClient> = lazy { TracerHttpClient() }
}

/** A response: code, message and body. */
class TracerResponse(@JvmField val code: Int, @JvmField val message: String, @JvmField val body: HttpBody) : Closeable {
    override fun close() {}
}

/** Tracer's HTTP client: with no Tracer service, every request fails as an I/O error. */
class TracerHttpClient {
    fun executeHttpRequest(request: UploadRequest): TracerResponse = throw java.io.IOException("No Tracer service")
}

/** Logs the service's answers. */
class ResponseLogger {
    fun log(contentType: String, text: String?) {}
}
