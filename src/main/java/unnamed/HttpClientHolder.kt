package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The HTTP client that the app's own requests share, with the same 30 s timeouts as Parse's. */
object HttpClientHolder {
    @JvmStatic
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }
}
