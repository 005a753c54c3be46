// Stand-in for the library interfaces and internals that the merged TemporalHandler implements and calls under the shrinker's names (gRPC's status-code marshaller, time4j's time merger, Glide's media initializer, Compose's hit-test source and layout-node pieces, an okio bounded buffer): only the members called; nothing here is made by the app except the clock and lock objects, which use none of these.
package unnamed

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException
import java.util.Locale

/** gRPC's status code as ASCII bytes, both ways. */
interface StatusCodeMarshaller {
    fun fromBytes(bytes: ByteArray): Any?
    fun toBytes(value: Any?): ByteArray
}

/** time4j's merger of parsed elements into a time of day. */
interface TimeMerger {
    fun resolveTime(parseContext: net.time4j.engine.ChronoEntity<*>, attributes: net.time4j.engine.AttributeQuery, lax: Boolean, preparsing: Boolean): Any?
    fun castValue(value: Any?, attributes: net.time4j.engine.AttributeQuery): net.time4j.engine.ChronoDisplay?
}

/** A field's kind and its checks on a parsed entry. */
interface FieldChecks {
    fun next(): Boolean
    fun validate(value: Any?): Boolean
    fun getTypeCode(value: Any?): Int
    fun getKind(): Int
}


/** Points a media extractor or a metadata retriever at a source. */
interface MediaSourceInitializer {
    @Throws(IOException::class)
    fun setExtractorSource(extractor: MediaExtractor, source: Any?)
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}

/** A hit-test source over layout nodes. */
interface HitTestSource {
    fun canSkip(hitResult: HitResult, node: ViewBuilder): Boolean
    fun isEnabled(node: ViewBuilder): Boolean
    fun print(node: ViewBuilder, position: Long, hitResult: HitResult, kind: Int, inLayer: Boolean)
}

/** Whether a modifier node is attached. */
interface AttachedCheck {
    fun isDateTimeSupported(node: StateHolder): Boolean
    fun isSupported(node: StateHolder): Boolean
}

/** A field's bounds. */
interface BoundedField {
    fun getMaxLong(): Long
    fun getMinLong(): Long
}

/** A format pattern, its default source and the pivot year of two-digit years. */
interface PatternSource {
    fun getDisplayName(locale: Locale): String?
    fun getDefault(): ValueSupplier?
    fun getFieldIndex(): Int
}

/** A parsed field entry. */
interface FieldEntry

/** The hits found so far in a hit test. */
open class HitResult

/** Which kind of node a hit test looks for. */
interface HitSource

/** A layout node's semantics settings. */
open class NodeConfig {
    @JvmField var blocked: Boolean = false
}

/** A layout node's outermost coordinator: nothing is hit here. */
open class NodeCoordinator {
    open fun toLocal(position: Long): Long = position
    open fun hitTest(source: HitSource, position: Long, hitResult: HitResult, kind: Int, inLayer: Boolean) {}

    companion object {
        @JvmField val DEFAULT_SOURCE: HitSource = object : HitSource {}
        @JvmField val POINTER_SOURCE: HitSource = object : HitSource {}
    }
}

/** A layout node's modifier chain: its outer coordinator. */
open class HitTestChain {
    @JvmField var outer: NodeCoordinator = NodeCoordinator()
}

/** A layout node: its semantics settings (none) and its chain. */
open class ViewBuilder {
    @JvmField var chain: HitTestChain = HitTestChain()
    open fun getConfig(): NodeConfig? = null
}

/** A time pattern style: the platform's date-format styles. */
class DateFormat private constructor(@JvmField val style: Int) {
    companion object {
        @JvmField val FULL = DateFormat(java.text.DateFormat.FULL)
        @JvmStatic fun getDefault(): DateFormat = DateFormat(java.text.DateFormat.DEFAULT)
    }
}

/** The platform's time-of-day pattern for a style and locale. */
object PatternProvider {
    fun getPattern(style: DateFormat, locale: Locale): String =
        (java.text.DateFormat.getTimeInstance(style.style, locale) as? java.text.SimpleDateFormat)?.toPattern() ?: "HH:mm"

    /** The platform's date-and-time pattern for two styles and a locale (ProfileInstallHandler's moment format). */
    fun getDateTimePattern(dateStyle: StyleMode, timeStyle: StyleMode, locale: Locale): String =
        (java.text.DateFormat.getDateTimeInstance(dateStyle.style, timeStyle.style, locale) as? java.text.SimpleDateFormat)?.toPattern()
            ?: "yyyy-MM-dd HH:mm"
}

/** An okio buffer with the capacity it may grow to. */
class BoundedBuffer(@JvmField val buffer: okio.Buffer, @JvmField val capacity: Int)

/** The push SDK's registered devices: none is registered here. */
class DeviceRegistry private constructor() {
    fun getCurrent(): Any? = null

    companion object {
        private val instance = DeviceRegistry()
        @JvmStatic fun getInstance(): DeviceRegistry = instance
    }
}
