package unnamed

import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * The lazy values of a cached response's metadata ([CacheEntry]): case 0 is the cache control
 * parsed from its headers, case 1 its content type (null when absent or malformed).
 */
class CacheEntryInitializer(private val entry: CacheEntry, private val which: Int) : () -> Any? {
    override fun invoke(): Any? = when (which) {
        0 -> CacheControl.parse(entry.varyHeaders)
        else -> entry.varyHeaders["Content-Type"]?.toMediaTypeOrNull()
    }
}
