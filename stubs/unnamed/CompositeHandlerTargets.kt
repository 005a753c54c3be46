// Stand-in for the library internals that CompositeHandler's library cases reach (time4j's duration-pattern items, media3's DASH manifest loading, appcompat's cascading menu, Firebase's analytics connector and wake locks, Material's collapsing text): only the members called.
package unnamed

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.view.menu.MenuBuilder
import androidx.media3.common.Format
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import net.time4j.CalendarUnit
import net.time4j.ClockUnit
import net.time4j.format.PluralCategory
import net.time4j.format.PluralRules
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.EnumMap

/** time4j's calendar units under the duration pattern's name. */
object DateUnit {
    @JvmField val MILLENNIA = CalendarUnit.MILLENNIA
    @JvmField val CENTURIES = CalendarUnit.CENTURIES
    @JvmField val DECADES = CalendarUnit.DECADES
    @JvmField val YEARS = CalendarUnit.YEARS
    @JvmField val QUARTERS = CalendarUnit.QUARTERS
    @JvmField val MONTHS = CalendarUnit.MONTHS
    @JvmField val WEEKS = CalendarUnit.WEEKS
    @JvmField val DAYS = CalendarUnit.DAYS
}

/** time4j's clock units under the duration pattern's name. */
object TimeUnitKind {
    @JvmField val HOURS = ClockUnit.HOURS
    @JvmField val MINUTES = ClockUnit.MINUTES
    @JvmField val SECONDS = ClockUnit.SECONDS
    @JvmField val NANOS = ClockUnit.NANOS
}

/** One item of a parsed duration pattern: its own minimum width and the width the items after it reserve. */
abstract class FormatItem(@JvmField val reserved: Int) {
    abstract fun width(): Int
    abstract fun withReserved(reserved: Int): FormatItem
}

/** The "|" between two alternatives. */
object OrItem : FormatItem(0) {
    override fun width() = 0
    override fun withReserved(reserved: Int): FormatItem = this
}

/** A fraction ("f" run) of [count] digits. */
class FractionItem @JvmOverloads constructor(@JvmField val count: Int, @JvmField val unit: Enum<*>?, reserved: Int = 0) : FormatItem(reserved) {
    override fun width() = count + 1
    override fun withReserved(reserved: Int): FormatItem = FractionItem(count, unit, reserved)
}

/** A unit's number with [count] digits at least and [width] at most. */
class NumberItem @JvmOverloads constructor(@JvmField val count: Int, @JvmField val maxWidth: Int, @JvmField val unit: Enum<*>?, reserved: Int = 0) : FormatItem(reserved) {
    override fun width() = count
    override fun withReserved(reserved: Int): FormatItem = NumberItem(count, maxWidth, unit, reserved)
}

/** A literal text, or an optional section (the items between square brackets). */
class LiteralItem private constructor(@JvmField val text: String?, @JvmField val section: List<*>?, @JvmField val ignoreCase: Boolean, reserved: Int) : FormatItem(reserved) {
    constructor(text: String, ignoreCase: Boolean) : this(text, null, ignoreCase, 0)
    constructor(section: List<*>) : this(null, section, false, 0)

    override fun width() = text?.length ?: 0
    override fun withReserved(reserved: Int): FormatItem = LiteralItem(text, section, ignoreCase, reserved)
}

/** A decimal separator ([separator], or [alternative] when parsing). */
class SeparatorItem(@JvmField val separator: Char, @JvmField val alternative: Char, reserved: Int) : FormatItem(reserved) {
    override fun width() = 1
    override fun withReserved(reserved: Int): FormatItem = SeparatorItem(separator, alternative, reserved)
}

/** The sign: "-" only for a negative duration, or "+"/"-" always when [always]. */
class SignItem(@JvmField val always: Boolean) : FormatItem(0) {
    override fun width() = 0
    override fun withReserved(reserved: Int): FormatItem = this
}

/** A unit's plural-dependent text. */
class PluralItem(@JvmField val unit: Enum<*>?, @JvmField val numberSymbols: String, @JvmField val rules: PluralRules, @JvmField val forms: EnumMap<PluralCategory, String>) : FormatItem(0) {
    override fun width() = 0
    override fun withReserved(reserved: Int): FormatItem = this
}

/** The holder whose monitor guards its regex cache. */
class CacheHolder {
    @JvmField var cache: Any? = null
}

/** A cache of at most [capacity] entries that drops the least recently used one. */
class BoundedCache(holder: Any?, private val capacity: Int) {
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > capacity
    }

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}

/** Firebase's analytics connector: logs an event, registers a listener for an origin (none here). */
interface DebugLoggerFrontendLogEvent {
    fun logEvent(origin: String, name: String, params: Bundle)
    fun registerListener(origin: String, listener: Any?): Any?
}

/** The in-app messages' analytics events manager: its connector and the registered listener's handle. */
class AnalyticsBridge(@JvmField val connector: DebugLoggerFrontendLogEvent) {
    @JvmField var handle: Any? = null
}

/** Firebase's wake-lock holder: there is no wake lock held for an intent here, so nothing is released. */
object WakefulReceiver {
    @JvmStatic fun completeWakefulIntent(intent: Intent?) {}
}

/** Material's collapsing text: takes a new typeface (true when it changed) and lays out again. */
interface TypefaceTarget {
    fun updateTypeface(typeface: Typeface): Boolean
    fun recalculate(force: Boolean)
}

/** A component container's provider: resolves a request to its instance. */
interface ServiceProvider {
    fun resolve(request: ServiceRequest?): Any?
}

/** A request for a component. */
interface ServiceRequest

/** Holds the provider that answers component requests. */
class ProviderHolder(@JvmField val provider: ServiceProvider)

/** appcompat's cascading menu popup: the hover handler, the menus shown, and the close-suppression flag. */
class CascadingPopup(@JvmField val hoverHandler: Handler) {
    @JvmField val showingMenus = ArrayList<MenuEntry>()
    @JvmField var suppressClose = false
}

/** One menu the cascading popup shows. */
class MenuEntry(@JvmField val menu: MenuBuilder)

/** The load of one DASH manifest (or time) through a loader. */
abstract class ParsingTask : Loader.Loadable {
    @JvmField var taskId: Long = 0
    @JvmField var dataType: Int = 0
    @JvmField var result: Any? = null
    @JvmField var dataSpec: DataSpec? = null
    @JvmField var dataSource: StatsDataSource? = null
}

/** A load's event info: its task id and data spec, or its duration. */
class LoadInfo private constructor(@JvmField val dataSpec: DataSpec?, @JvmField val loadDurationMs: Long) {
    constructor(loadDurationMs: Long) : this(null, loadDurationMs)
    constructor(dataSpec: DataSpec?) : this(dataSpec, 0L)

    companion object {
        @JvmField val nextId: Any = Any()
    }
}

/** The DASH source's retry policy: how many times a load of this type is retried. */
interface LoadRetryPolicy {
    fun retryCountFor(dataType: Int): Int
}

/** Where the DASH source reports its loads. */
interface LoadEventSink {
    fun loadStarted(info: LoadInfo, dataType: Int, trackType: Int, format: Format?, selectionReason: Int, selectionData: Any?, startTimeUs: Long, endTimeUs: Long, retryCount: Int)
    fun loadCompleted(info: LoadInfo, dataType: Int, trackType: Int, format: Format?, selectionReason: Int, selectionData: Any?, startTimeUs: Long, endTimeUs: Long)
    fun loadError(info: LoadInfo, dataType: Int, error: IOException, wasCanceled: Boolean)
}

/** A DASH manifest: dynamic or not, its publish time, location, UTC timing and periods. */
class DashManifestData(
    @JvmField val dynamic: Boolean,
    @JvmField val publishTimeMs: Long,
    @JvmField val location: Uri?,
    @JvmField val utcTiming: UtcTimingElement?,
    @JvmField val periods: List<Period>,
) {
    fun getPeriod(index: Int): Period = periods[index]
}

/** media3's DASH media source, as the manifest loader's callbacks see it. */
abstract class DashSource(@JvmField val errorPolicy: LoadRetryPolicy, @JvmField val eventDispatcher: LoadEventSink, @JvmField val handler: Handler) {
    @JvmField var manifest: DashManifestData? = null
    @JvmField var expiredManifestPublishTimeUs: Long = -9223372036854775807L
    @JvmField var staleManifestReloadAttempt = 0
    @JvmField var refreshManifestRunnable: Runnable? = null
    @JvmField var manifestFatalError: IOException? = null
    @JvmField var manifestLoadPending = false
    @JvmField var manifestLoadStartTimestampMs = 0L
    @JvmField var manifestLoadEndTimestampMs = 0L
    @JvmField var firstPeriodId = 0
    @JvmField val manifestUriLock = Any()
    @JvmField var manifestUri: Uri? = null
    @JvmField var elapsedRealtimeOffsetMs: Long = -9223372036854775807L

    abstract fun handleLoadCanceled(task: ParsingTask, loadDurationMs: Long)
    abstract fun onUtcTimingError(error: IOException)
    abstract fun loadNtpTimeOffset()
    abstract fun resolveUtcTimingHttp(timing: UtcTimingElement, parser: ParsingLoadable.Parser<Long>)
    abstract fun processManifest(scheduleRefresh: Boolean)
}

private fun firstLine(stream: InputStream): String = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).readLine() ?: ""

/** Reads an xs:dateTime server time (the first line of the answer) as epoch milliseconds. */
class XsDateTimeParser(val kind: Int) : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long = Util.parseXsDateTime(firstLine(inputStream))
}

/** Reads an ISO 8601 server time (the first line of the answer) as epoch milliseconds. */
class Iso8601Parser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long = Util.parseXsDateTime(firstLine(inputStream))
}

/**
 * Material's bottom bar keeps its item-selected and item-reselected listeners private (no getter),
 * so the menu callback copied from it sees none; matchesDestination is navigation-ui's check.
 */
object NavigationBarListeners {
    @JvmStatic fun selected(view: com.google.android.material.navigation.NavigationBarView): com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener? = null

    @JvmStatic fun reselected(view: com.google.android.material.navigation.NavigationBarView): com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener? = null

    /** Whether [destination] or one of its parents has the id [destinationId]. */
    @JvmStatic fun matchesDestination(destinationId: Int, destination: androidx.navigation.NavDestination): Boolean =
        destination.hierarchy.any { it.id == destinationId }
}

/** navigation-ui's item-selected listener over a navigation controller. */
abstract class NavigationSelectionListener(@JvmField val controller: androidx.navigation.NavController) :
    com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
