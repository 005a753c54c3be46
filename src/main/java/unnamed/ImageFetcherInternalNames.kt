@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.fetch.AssetUriFetcher
import coil.fetch.BitmapFetcher
import coil.fetch.ByteBufferFetcher
import coil.fetch.ContentUriFetcher
import coil.fetch.DrawableFetcher
import coil.fetch.ResourceUriFetcher
import java.io.File
import java.nio.ByteBuffer

// coil's fetchers, internal to it, under the names ImageFetcherFactory gives them.

/** The fetcher of a uri: kind 0 an asset uri, kind 1 an `android.resource` uri. */
fun UriFetcher(uri: Uri, options: Options, kind: Int): Fetched =
    if (kind == 0) AssetUriFetcher(uri, options) else ResourceUriFetcher(uri, options)

/** The fetcher of in-memory image data: kind 0 a [Bitmap], kind 1 a [ByteBuffer], kind 2 a [Drawable]. */
fun BitmapSource(data: Any, options: Options, kind: Int): Fetched = when (kind) {
    0 -> BitmapFetcher(data as Bitmap, options)
    1 -> ByteBufferFetcher(data as ByteBuffer, options)
    else -> DrawableFetcher(data as Drawable, options)
}

/** The fetcher of a `content:` uri. */
fun ContentUriSource(uri: Uri, options: Options): Fetched = ContentUriFetcher(uri, options)

/** The fetcher of a [File]. */
fun FileFetcher(file: File): Fetched = coil.fetch.FileFetcher(file)
