/*
 * Maps type to one fetcher. Each branch casts data to the class it expects and builds a source,
 * and it returns null for Uris its scheme or support check rejects.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

class ImageFetcherFactory(
    val type: Int,
) : Fetcher {
    override fun create(
        data: Any,
        options: Options,
    ): Fetched? {
        // Data of another class throws ClassCastException. Type 6, or any value outside 0 to 5,
        // takes the android.resource branch.
        return when (type) {
            0 -> {
                val uri = data as Uri
                if (uri.isSupportedUri()) UriFetcher(uri, options, 0) else null
            }

            1 -> BitmapSource(data as Bitmap, options, 0)
            2 -> BitmapSource(data as ByteBuffer, options, 1)
            3 -> {
                val uri = data as Uri
                if (uri.scheme == "content") ContentUriSource(uri, options) else null
            }

            4 -> BitmapSource(data as Drawable, options, 2)
            5 -> FileFetcher(data as File)
            else -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") UriFetcher(uri, options, 1) else null
            }
        }
    }
}
