// Stand-in for the audio caching proxy library (a local HTTP proxy that caches media files; not served) under the shrunk names AudioPlayer uses: no proxy runs and nothing is cached.
package unnamed

import android.util.Log
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The caching proxy server: its config (cache folder and disk usage), port and liveness; it never runs. */
class a97(cacheRoot: File) {
    @JvmField
    val f = CacheConfig(cacheRoot, iaf())

    /** The proxy's port; 0, since no proxy listens. */
    @JvmField
    val e: Int = 0

    /** Whether the proxy is running: never. */
    fun c(): Boolean = false

    /** The cache folder (c) and the disk usage keeper (d). */
    class CacheConfig(@JvmField val c: Any?, @JvmField val d: Any?)

    companion object {
        @JvmField
        val h = CacheLog()
    }

    class CacheLog {
        fun error(message: String, e: Throwable) {
            Log.e("AudioCache", message, e)
        }
    }
}

/** The cache's file names: the hex MD5 of the url. */
object sp8 {
    @JvmStatic
    fun o(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** The cache's disk usage keeper, with the executor that touches used files. */
class iaf {
    @JvmField
    val a: ExecutorService = Executors.newSingleThreadExecutor()
}

/** Marks a cached file as just used. */
class zw8(@Suppress("unused") private val usage: iaf, private val file: File) : Callable<Unit> {
    override fun call() {
        file.setLastModified(System.currentTimeMillis())
    }
}

/** The proxy's url helper; nothing of it is used but its loading. */
object ufc {
    @JvmField
    val a: Any? = null
}

/* The proxy's logger (ylg.h) is in src/main/java/unnamed/ShrunkLoadingHelpers.kt: the shrinker merged it into one class with its "unreachable" thrower. */
