package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.MainThread
import java.util.concurrent.Callable
import okhttp3.Request

/*
 * The names that PushMessagingService (the Firebase messaging service) gives, written from its lines.
 */

/**
 * The data of the last push that reached the app, with how it came ("foreground": the messaging service got it while
 * the process ran). The service posts to [store] on the main looper, so the holder is read and written there only.
 */
object PushData {
    /** How the last push came, or null before the first. */
    var source: String? = null
        private set

    /** The data part of the last push (empty before the first). */
    var data: Map<String, String> = emptyMap()
        private set

    /** The third value the service hands over with the data (null at its only call; what it is is not known). */
    var extra: Any? = null
        private set

    @MainThread
    @JvmStatic
    fun store(source: String, data: Map<String, String>, extra: Any?) {
        this.source = source
        this.data = HashMap(data)
        this.extra = extra
    }
}

/**
 * Downloads a push's image (the merged callable's case 11, [kind]) with the app's own HTTP client and decodes it;
 * an unsuccessful response or a body that is no image gives null. The service runs it on its image executor.
 */
class ImageDownloadTask(
    private val url: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Callable<Bitmap?> {
    override fun call(): Bitmap? {
        val request = Request.Builder().url(url).build()
        return HttpClientHolder.client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) } else null
        }
    }
}
