// Stand-in for the audio caching proxy library's cache filler (the library is not served; see AudioCacheShrunk.kt): it
// copies a media source into its cache file, as SwitchedRunnable's copyStream runs it. No proxy runs here, so none is made.
package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger

/** Copies [source] into [sink], reporting how much of it is cached. */
class StreamCopyTask(@JvmField val source: CacheSource, @JvmField val sink: CacheSink) {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var cancelled = false

    @JvmField
    val failureCount = AtomicInteger()

    /** The cached share in percent; -1 before the first report. */
    @Volatile
    @JvmField
    var progress = -1

    /** Reports the bytes cached so far out of the source's length (-1 while unknown). */
    fun reportBytes(copied: Long, total: Long) {
        val percents = if (total <= 0L) 100 else (copied * 100 / total).toInt()
        if (percents != progress) {
            progress = percents
            reportProgress(percents)
        }
    }

    /** Told the cached share: nobody listens here. */
    fun reportProgress(percents: Int) {
    }

    /** Closes the source. */
    fun release() {
        try {
            source.close()
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    companion object {
        @JvmStatic
        fun handleFailure(e: Throwable) {
            Log.e("ProxyCache", "ProxyCache error", e)
        }
    }
}

/** The media source: opened at an offset, its length, read in chunks (-1 at the end), closed. */
interface CacheSource {
    fun seek(offset: Long)

    fun length(): Long

    fun read(buffer: ByteArray): Int

    fun close()
}

/** The cache file: its size, appended to, completed once whole. */
interface CacheSink {
    fun size(): Long

    fun write(data: ByteArray, length: Int)

    fun commit()
}
