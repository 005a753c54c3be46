package unnamed

import android.net.Uri

/** A fetcher made for one piece of image data (coil's `Fetcher`), what [Fetcher.create] returns. */
typealias Fetched = coil.fetch.Fetcher

/** Makes the fetcher for an image request's data, or null where it does not handle that data (coil's fetcher factory). */
interface Fetcher {
    fun create(data: Any, options: Options): Fetched?
}

/** A file uri of the app's assets (`file:///android_asset/...`), which coil's asset fetcher reads. */
fun Uri.isSupportedUri(): Boolean = scheme == "file" && pathSegments.firstOrNull() == "android_asset"
