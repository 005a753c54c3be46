// Stands in for the shrunk library internals that StoryMediaHelper's merged cases implement and call (a codec adapter factory, Compose's platform typefaces, Glide's loader factory, a media data source, small converters and a key-value store).
package unnamed

import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.preference.Preference
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

/** Compose's platform style of a weight and style: bold from 600 up, italic for style 1. */
object kta {
    fun D(style: Int, weight: FontWeight): Int {
        val bold = weight >= FontWeight.W600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}

/** Compose's platform typefaces: the default one of a weight and style, and a named generic family's. */
interface l56 {
    fun a(style: Int, weight: FontWeight): Typeface
    fun j(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface
}

/** A preference's summary provider ([Preference.SummaryProvider] under its shrunk method name). */
interface sf9 : Preference.SummaryProvider<Preference> {
    fun b(preference: Preference): CharSequence?
    override fun provideSummary(preference: Preference): CharSequence? = b(preference)
}

/** A codec adapter's configuration: codec info, media format, surface, crypto and the adapter it hands on. */
class l8d(val b: Any?, val c: Any?, val e: Any?, val f: Any?, val g: Any?)

/** A codec adapter. */
interface w89

/** The synchronous codec adapter: holds the started codec. */
class tw8(val codec: MediaCodec, val previous: tw8?) : w89

/** A codec adapter factory. */
interface v89 {
    fun n(configuration: l8d): w89
}

/** A media data source over a byte buffer. */
class axf(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, bytes: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val dup = buffer.duplicate()
        dup.position(position.toInt())
        val n = minOf(size, dup.remaining())
        dup.get(bytes, offset, n)
        return n
    }
    override fun getSize(): Long = buffer.limit().toLong()
    override fun close() {}
}

/** Glide's video decoder initializer: hands the source to an extractor or a metadata retriever. */
interface bxf {
    fun r(extractor: MediaExtractor, any: Any?)
    fun t(retriever: MediaMetadataRetriever, any: Any?)
}

/** A model loader. */
interface cj9

/** A loader that wraps another (Uri to file descriptor); it loads nothing itself. */
class kke(val inner: Any?, val kind: Int) : cj9

/** A loader over URL loads (to input streams); it loads nothing itself. */
class yqf(val inner: Any?) : cj9

/** A model loader factory. */
interface t4c {
    fun T(mi: MultiModelLoaderFactory): cj9
}

/** A value converter to and from strings. */
interface vtd {
    fun c(any: Any?): String?
    fun o(value: String?): Any?
}

/** A stored value. */
class y7e(val value: Any?)

/** A timestamped key-value store. */
interface z7e {
    fun d(timestamp: Long, key: String?)
    fun e()
    fun f(key: String?, value: y7e?)
    fun get(key: String?): y7e?
}

/** An item compared for sameness. */
class hif

/** An equality check of two items. */
interface ewa {
    fun g(first: hif, second: hif): Boolean
}

/** An item filter. */
interface db8 {
    fun h(item: Any?): Boolean
}

/** Two int mappings. */
interface ryb {
    fun i(value: Int): Int
    fun u(value: Int): Int
}

/** An item's kind. */
interface s93 {
    fun k(item: Any?): Int
}

/** A name source. */
interface dj9 {
    fun l(): String?
}

/** A text marker type. */
interface a4c
