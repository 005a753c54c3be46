package unnamed

import android.content.ClipDescription
import android.net.Uri
import android.os.Looper
import com.parse.ParseUser
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

/** Shared content: its URI, its description and the link it came from. */
interface ContentInfoSource {
    fun getUri(): Uri?

    fun getDescription(): ClipDescription?

    fun getDeeplinkUri(): Uri?
}

/** Copies values of a notification's bundle into an extras store under a key prefix. */
interface BundleExtrasWriter {
    fun putParcelableArray(key: String)

    fun putDefaultLong(key: String)

    fun putStringValue(key: String)

    fun putReconstructFlag()

    fun putLongWithDefault(default: Long, key: String)

    fun getStringArray(key: String): ArrayList<String>

    fun putInteger(key: String)

    fun getEmpty(): Any?

    fun clear2()
}

/** The values a BundleExtrasWriter has copied. */
class ExtrasStore {
    @JvmField
    val values = HashMap<String, Any?>()
}

interface ValueProvider {
    fun get(): Any?
}

interface InstanceFactory {
    fun create(): Any
}

/** Told of each native library of a split; exists says whether its file is already extracted. */
interface NativeLibraryCallback {
    @Throws(IOException::class)
    fun onNativeLibrary(library: NativeLibraryEntry, file: File, exists: Boolean)
}

class NativeLibraryEntry(@JvmField val name: String, @JvmField val entry: ZipEntry)

class SplitFile(@JvmField val splitName: String, @JvmField val file: File)

/** One value of a provider slot. */
interface ProviderValue

class EmptyProviderValue private constructor() : ProviderValue {
    companion object {
        @JvmField
        val INSTANCE = EmptyProviderValue()
    }
}

enum class ProviderSlot { FIRST, SECOND, THIRD }

data class ProviderSet(val first: ProviderValue, val second: ProviderValue, val third: ProviderValue)

data class ComponentTriple(val first: Any?, val second: Any?, val third: Any?)

/** One open scope of a scoped map: the entries written while it is innermost. */
class ScopedMap {
    @JvmField
    val entries = LinkedHashMap<Any?, Any?>()
}

/** State values kept by key. */
class SparseStateMap

/** An immutable map of thread ids to values: each write makes a new map. */
open class ThreadValueMap(private val threadIds: LongArray, @JvmField val values: Array<Any?>) {
    fun indexOf(threadId: Long): Int = threadIds.indexOf(threadId)

    fun with(threadId: Long, value: Any?): ThreadValueMap =
        ThreadValueMap(threadIds + threadId, values.copyOf(values.size + 1).also { it[values.size] = value })
}

class EmptyThreadValueMap private constructor() : ThreadValueMap(LongArray(0), arrayOf()) {
    companion object {
        @JvmField
        val INSTANCE = EmptyThreadValueMap()
    }
}

object MainThreadInfo {
    @JvmStatic
    val threadId: Long
        get() = Looper.getMainLooper().thread.id
}

object RuntimeHelpers {
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    /** The experiment flags the backend stored on the user, or null when it stored none. */
    @JvmStatic
    fun experimentFlags(user: ParseUser): Map<String, Any?>? =
        when (val flags = user.get("experiments")) {
            is Map<*, *> -> flags.entries.associate { (key, value) -> key.toString() to value }
            is JSONObject -> flags.keys().asSequence().associateWith { flags.opt(it) }
            else -> null
        }
}

object ArgumentChecks {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}

/** The value of one call option. */
interface CallOptionValue

object OptionKeys {
    /** The key of the default call option; keys match by identity. */
    @JvmField
    val DEFAULT_KEY = Any()
}

/** The onboarding profile that a change is made for. */
data class ProfileRef(val id: String)

/** Throws when the given profile may no longer be changed, e.g. after the user changed. */
fun interface ProfileAccessCheck {
    operator fun invoke(profile: ProfileRef)
}

typealias ProfileMutex = Mutex

class ProfileMutexImpl : Mutex by Mutex()

object SdkLogger {
    private const val TAG = "BranchSDK"

    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun verbose(message: String) {
        android.util.Log.v(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w(TAG, message)
    }
}

object ErrorSupport {
    @JvmStatic
    fun failState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun notFound(subject: Any?, message: String): Nothing = throw IllegalStateException(message + subject)

    @JvmStatic
    fun unsupported(subject: Any?, message: String): Nothing = throw UnsupportedOperationException(message + subject)
}

/** Shared by every user of SharedHolder. */
class SharedState

/** A data source handle that a buffered reader reads from. */
interface SourceHandle

/** A growable buffer of indexed values, starting at the given capacity. */
class IndexedBuffer(val capacity: Int)

/** A first-in first-out queue of byte arrays. */
class ByteQueue

/** A callback of the given kind, bound to its owner and target. */
class BoundCallback(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val target: Any?)

/** A callback of the given kind that reports to its owner. */
class OwnerCallback(@JvmField val owner: Any?, @JvmField val kind: Int)

/** Items waiting to be handed to the callback. */
class PendingQueue(@JvmField val callback: OwnerCallback)

/** One output track of an extractor. */
typealias TrackOutputRef = androidx.media3.extractor.TrackOutput

typealias ExtractorOutputRef = androidx.media3.extractor.ExtractorOutput

/** Hands out track ids: a prefix (the program number) and a running id, once initialized. */
class TrackIdGenerator(private val prefix: Int, private val firstTrackId: Int, private val trackIdIncrement: Int) {
    var trackId: Int = Int.MIN_VALUE
        private set

    val formatId: Any?
        get() = if (prefix != Int.MIN_VALUE) "$prefix/$trackId" else trackId.toString()

    fun generateNewId() {
        trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + trackIdIncrement
    }

    fun maybeThrowUninitializedError() {
        if (trackId == Int.MIN_VALUE) {
            throw IllegalStateException("generateNewId() must be called before retrieving ids.")
        }
    }
}

object TrackAssertions {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}

object MimeTypeUtils {
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) }
}

/** The fields of a track's format, built into a media3 Format. */
class TrackFormatBuilder {
    var id: String? = null
    var containerMimeType: String? = null
    var sampleMimeType: String? = null
    var selectionFlags: Int = 0
    var language: String? = null
    var accessibilityChannel: Int = androidx.media3.common.Format.NO_VALUE
    var initializationData: List<ByteArray>? = null

    fun build(): androidx.media3.common.Format =
        androidx.media3.common.Format.Builder()
            .setId(id)
            .setContainerMimeType(containerMimeType)
            .setSampleMimeType(sampleMimeType)
            .setSelectionFlags(selectionFlags)
            .setLanguage(language)
            .setAccessibilityChannel(accessibilityChannel)
            .setInitializationData(initializationData)
            .build()
}

object FormatOutputs {
    @JvmStatic
    fun applyFormat(builder: TrackFormatBuilder, output: TrackOutputRef) {
        output.format(builder.build())
    }
}

/** A route pattern: its path segments and the matcher compiled for it. */
class RoutePattern(val segments: RouteSegments, val matcher: RouteMatcher)

class RouteSegments(val parts: List<String>)

class RouteMatcher(private val regex: String) {
    fun compile(): Regex = Regex(regex)
}

/** The segments of one route path. */
class SegmentPath(val parts: List<*>)

/** What a metrics channel needs: the app's context, an error reporter and the transport it sends with. */
class MetricsEnvironment(val context: android.content.Context, val reporter: Any?, val transport: Any?)

object PackageInfoHelper {
    @JvmStatic
    @Throws(android.content.pm.PackageManager.NameNotFoundException::class)
    fun getPackageInfo(packageManager: android.content.pm.PackageManager, packageName: String): android.content.pm.PackageInfo =
        packageManager.getPackageInfo(packageName, 0)

    @JvmStatic
    fun versionCode(info: android.content.pm.PackageInfo): Long = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info)
}

/** A log channel: where its events go and under which log source. */
class MetricsChannel() {
    var transport: Any? = null
    var logSource: String? = null

    constructor(builder: MetricsChannel) : this() {
        transport = builder.transport
        logSource = builder.logSource
    }
}
