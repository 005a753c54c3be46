/*
 * Packs many unrelated roles into one class, chosen by kind and kept in two untyped slots, primary
 * and secondary. Each constructor sets kind and fills the slots with the layout a group of methods
 * expects. Each method casts the slots to those types, so calling a method on a holder built for
 * another kind ends in ClassCastException. The roles include a backend lookup built lazily from
 * manifest metadata, name paths built from string tables, two-level value lookup, slot retention
 * per content type, playback state for stories, stack trace trimming, a scroll-offset animation,
 * and JSON-style toString for several kinds.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import fenbenor.me.R
import androidx.compose.animation.core.VectorConverter
import io.reactivex.disposables.Disposable as Cancellable
import unnamed.keyed.SourceKey
import unnamed.keyed.ValueSource

/**
 * kind never changes after construction; primary and secondary are rewritten by
 * findBackendFactory, reset and applyDelta.
 */
open class VariantHolder(val kind: Int, var primary: Any?, var secondary: Any?) : Key2, CompletionObserver, ValueSource, StackTrimmer, SlotReusePolicy, Writer {

    /**
     * marker only selects this overload. Kinds 5, 14, 16 and 20 get preset slot contents; any
     * other kind leaves primary null and puts an AnimState at 0f in secondary, with both long
     * fields set to Long.MIN_VALUE and the flag false.
     */
    constructor(marker: Byte, kind: Int) : this(kind, null, null) {
        when (kind) {
            5 -> {
                primary = ValueBox(0)
                secondary = null
            }
            14 -> {
                primary = AtomicReference<Any?>()
                secondary = CounterState(0)
            }
            16 -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ConcurrentHashMap<Any, Any>()
            }
            20 -> {
                primary = EntryList()
                secondary = EntryList()
            }
            else -> {
                val converter = Float.VectorConverter
                val start = 0.0f
                secondary = AnimState(
                    converter,
                    start,
                    converter.convertToVector(start) as AnimVector,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }
        }
    }

    /**
     * marker only selects this overload; both slots stay null.
     */
    constructor(marker: Char, kind: Int) : this(kind, null, null)

    /**
     * Kind 28 with two empty JSONArrays, the layout toString prints for kind 28.
     */
    constructor(ignored: Int) : this(28, JSONArray(), JSONArray())

    /**
     * Kind 11; secondary starts null and is filled with the backend map on the first
     * findBackendFactory call.
     */
    constructor(context: Context) : this(11, context, null)

    /**
     * Kind 5 with the ValueBox that updateState fills and the ResolvedState that resolveState
     * returns.
     */
    constructor(state: ResolvedState) : this(5, ValueBox(0), state)

    /**
     * Kind 9, the session and duration formatter layout read by fromStoryProgress.
     */
    constructor(session: Bundle2, duration: HumanDuration) : this(9, session, duration)

    /**
     * The first two parameters are swapped on the way in: first becomes primary and second becomes
     * secondary; flag is ignored.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, kind: Int) : this(kind, first, second)

    /**
     * secondary is replaced after the primary call sets it to null, with a memoized LookupFunction
     * that holds this holder.
     */
    constructor(map: Map<*, *>) : this(22, map, null) {
        secondary = CachingStore("Java nullability annotation states").memoize(LookupFunction(this, 22))
    }

    /**
     * Kind 13 stores a new Options built from the one passed in, not the instance itself.
     */
    constructor(options: Options) : this(13, Options(options), OptionsCache(1))

    /**
     * Kind 19, the table layout used by getString, collectPath, b and d.
     */
    constructor(strings: ResultUtilsTable, names: TreeTable) : this(19, strings, names)

    /**
     * Kind 1, the factory and count map used by retainSlots and areCompatible.
     */
    constructor(factory: ItemContentFactory) : this(1, factory, ObjectCountMap())

    /**
     * Kind 12, the trimmer array and fallback TraceTrimmer used by trimStackTrace.
     */
    constructor(trimmers: Array<StackTrimmer>) : this(12, trimmers, TraceTrimmer(3))

    companion object {
        // null and every type other than audio performance and video map to red.
        @JvmStatic
        fun colorFor(type: ChatType?): Int = when (type) {
            ChatType.audioPerformance -> R.color.purple
            ChatType.podcast -> R.color.red
            ChatType.video -> R.color.orange
            else -> R.color.red
        }
    }

    /**
     * Attaches the disposable to the CancellableRef held in secondary.
     */
    override fun onSubscribe(d: Cancellable) {
        CancellableRefs.attach(this.secondary as CancellableRef, d)
    }

    /**
     * Joins package parts with '/' and class parts with '.', then puts a '/' between the two
     * groups. For packages [a, b] and classes [Outer, Inner] the result is "a/b/Outer.Inner", and
     * with no packages it is "Outer.Inner". If collectPath returns null, the !! throws
     * NullPointerException.
     */
    override fun b(i: Int): String {
        val path = collectPath(i)!!
        val packageParts = path.first as List<*>
        val name = (path.second as List<*>).joinToString(".")
        if (packageParts.isEmpty()) {
            return name
        }
        return StringBuilder(packageParts.joinToString("/")).append('/').append(name).toString()
    }

    override fun contains(key: SourceKey): Boolean {
        return (this.primary as ValueSource).contains(key) || (this.secondary as ValueSource).contains(key)
    }

    /**
     * Returns the local flag from collectPath; a null path throws at the !!.
     */
    override fun d(i: Int): Boolean {
        return collectPath(i)!!.third as Boolean
    }

    /**
     * Walks the linked set from head, resetting the counts on each call, and keeps at most seven
     * slots per content type in walk order. With nine slots of type A, the first seven are counted
     * up to 7 and the eighth and ninth are removed. Each link is a packed long whose next index is
     * bits 31 to 61, and Int.MAX_VALUE ends the walk. The next index is read before any removal.
     */
    override fun retainSlots(slots: SlotSet) {
        val counts = this.secondary as ObjectCountMap
        counts.clear()
        val set = slots.set as MutableLinkedSet
        val elements = set.elements
        val links = set.links
        var index = set.head
        while (index != Int.MAX_VALUE) {
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slot = elements[index]
            val type = (this.primary as ItemContentFactory).contentTypeOf(slot)
            val found = counts.indexOf(type)
            var count = if (found >= 0) counts.values[found] else 0
            // at most seven slots of one content type are retained
            if (count == 7) {
                slots.remove(slot)
            } else {
                count++
                counts.put(type, count)
            }
            index = next
        }
    }

    /**
     * primary wins whenever it contains the key, even if its stored value is null; only
     * secondary's lookup can yield defaultValue.
     */
    override fun getOrDefault(key: SourceKey, defaultValue: Any?): Any? {
        val source = this.primary as ValueSource
        if (source.contains(key)) {
            return source.get(key)
        }
        return (this.secondary as ValueSource).getOrDefault(key, defaultValue)
    }

    /**
     * Two items are compatible exactly when the factory gives them equal content types.
     */
    override fun areCompatible(first: Any?, second: Any?): Boolean {
        val factory = this.primary as ItemContentFactory
        return factory.contentTypeOf(first) == factory.contentTypeOf(second)
    }

    override fun getString(i: Int): String {
        return (this.primary as ResultUtilsTable).strings[i] as String
    }

    /**
     * Same precedence as getOrDefault; a key found in neither source gives whatever secondary's
     * get returns.
     */
    override fun get(key: SourceKey): Any? {
        val source = this.primary as ValueSource
        if (source.contains(key)) {
            return source.get(key)
        }
        return (this.secondary as ValueSource).get(key)
    }

    /**
     * Failures are deliberately ignored.
     */
    override fun onFailure(code: Int, message: String?) {}

    /**
     * On the first call, builds a map from backend name to class name out of the
     * TransportBackendDiscovery service metadata and stores it in secondary, so later calls skip
     * the lookup. A missing package manager, missing service info or NameNotFoundException all
     * yield an empty map that is cached the same way. The class is then loaded by name and built
     * through its no-arg constructor; the listed reflection failures are logged and give null. A
     * class that is not a CctBackendFactory makes asSubclass throw ClassCastException, which is
     * not caught here.
     */
    fun findBackendFactory(s: String?): CctBackendFactory? {
        var backends = this.secondary as Map<String?, String>?
        if (backends == null) {
            val context = this.primary as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ), PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }

            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                backends = Collections.emptyMap<String?, String>()
            } else {
                val map = HashMap<String?, String>()
                for (key in metadata.keySet()) {
                    val value: Any? = metadata.get(key)
                    // Only String values under keys starting with "backend:" count. For key
                    // "backend:a.B" with value "cct, legacy", both "cct" and "legacy" map to
                    // "a.B". A name listed under two keys keeps the key met last in keySet order.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (name in names) {
                            // Trims every char up to and including space, so tabs and newlines go
                            // too; empty pieces such as the one after a trailing comma are
                            // skipped.
                            val trimmed = name.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                map[trimmed] = key.substring("backend:".length)
                            }
                        }
                    }
                }
                backends = map
            }
            this.secondary = backends
        }

        // A null or unknown s finds no entry and returns null.
        val name = backends!![s]
        if (name == null) {
            return null
        }

        try {
            val factory = Class.forName(name)
            return factory.asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $name is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $name.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $name.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $name" + "", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $name" + "", e)
        }
        return null
    }

    /**
     * box is ignored; returns the ResolvedState in secondary.
     */
    fun resolveState(box: ValueBox?): Any? {
        return this.secondary as ResolvedState?
    }

    /**
     * Writes every field of the shared ValueBox before returning secondary, so the resolved state
     * can read the new values.
     */
    fun updateState(fromX: Float, fromY: Float, fromValue: Any?, toValue: Any?, toX: Float, toY: Float, fraction: Float): Any? {
        val valueBox = this.primary as ValueBox
        valueBox.fromX = fromX
        valueBox.fromY = fromY
        valueBox.fromValue = fromValue
        valueBox.toValue = toValue
        valueBox.toX = toX
        valueBox.toY = toY
        valueBox.fraction = fraction

        return this.resolveState(valueBox)
    }

    /**
     * Builds the display state for a story episode. Types other than audio performance, podcast
     * and video return NONE at once. If the session holds non-empty playback state and metadata
     * whose current item matches the story's text id and this episode number, live values are
     * used. Otherwise the state falls back to saved progress and the episode's mediaDuration.
     */
    fun fromStoryProgress(
        story: Story,
        episode: EpisodeInfo,
        progress: ImageMeasure?
    ): NormalizedState? {
        val durationFormat = this.secondary as HumanDuration
        var quality: PlaybackStatus = Quality.Disabled
        val fullQuality: PlaybackStatus = Quality.Full

        if (story.getContentType() !== ChatType.audioPerformance && story.getContentType() !== ChatType.podcast && story.getContentType() !== ChatType.video) {
            return NormalizedState.NONE
        }

        val number = episode.number
        val session = this.primary as Bundle2
        val playbackSource = session.playbackState
        val playbackState: PlaybackStateCompat? = playbackSource.value as PlaybackStateCompat?
        val mediaOnSession = if (playbackState != null) {
            session.metadata.value as MediaMetadataCompat?
        } else {
            null
        }
        val currentItem = if (mediaOnSession == null || playbackState == null
            || mediaOnSession == MediaSessionState.EMPTY_METADATA
            || playbackState == MediaSessionState.EMPTY_PLAYBACK_STATE
        ) null else MediaSessionState.currentItem(session)

        val normalizedState = if (playbackState != null && mediaOnSession != null && currentItem != null && currentItem.mediaId == story.getTextId() && currentItem.number == number) {
            // A metadata duration of -1 or 0 counts as unknown.
            val l = if (mediaOnSession.getLong("android.media.metadata.DURATION") != -1L && mediaOnSession.getLong("android.media.metadata.DURATION") != 0L) {
                mediaOnSession.getLong("android.media.metadata.DURATION")
            } else {
                null
            }
            val position = if (playbackState.position != -1L) playbackState.position else null
            // State 1 is STATE_STOPPED, which gets no progress fraction. With duration 600000 ms
            // and position 150000 ms, fraction is 0.25 and remaining formats 450 seconds.
            val fraction = if (l != null && position != null && playbackState.state != 1) {
                position.toFloat() / l
            } else {
                null
            }

            // STATE_PLAYING (3) gives ActiveStatus(false) and STATE_BUFFERING or STATE_CONNECTING
            // (6, 8) give ActiveStatus(true). Any other state gives Full when the position is
            // known, non-zero and not stopped, and Disabled otherwise.
            val quality3: PlaybackStatus = when (playbackState.state) {
                3 -> ActiveStatus(false)
                6, 8 -> ActiveStatus(true)
                else -> {
                    if ((position ?: 0L) != 0L && playbackState.state != 1) {
                        fullQuality
                    } else {
                        quality
                    }
                }
            }

            val remaining = if (l != null && position != null) {
                durationFormat.formatMinutes((l - position) / 1000)
            } else {
                null
            }
            val color = colorFor(story.getContentType())
            NormalizedState(quality3, remaining, fraction, color)
        } else {
            null
        }

        if (normalizedState != null) {
            return normalizedState
        }

        val contentType = story.getContentType()
        // Audio performance always shows Expect. Podcast and video show Full only when the saved
        // position is non-zero and belongs to this episode, and otherwise keep Disabled.
        when (contentType) {
            ChatType.audioPerformance -> quality = Quality.Expect
            ChatType.podcast, ChatType.video -> {
                val savedPosition = progress?.savedPosition ?: 0L
                if (savedPosition != 0L && progress != null && progress.episodeNumber() == number) {
                    quality = fullQuality
                }
            }
            else -> {
                LogHolder.log.error("incorrect contentType in fromStoryProgress")
                return null
            }
        }

        // mediaDuration is used in seconds and the saved position in milliseconds. With 1800.0 and
        // a saved 600000 ms for this episode, elapsed is 600 and the text formats 1200 seconds.
        // Progress for another episode gives elapsed 0, and the fraction is always null here.
        val total = episode.episode.getDouble("mediaDuration").toLong()
        val elapsed = if (progress != null && number == progress.episodeNumber()) {
            (progress.savedPosition ?: 0L) / 1000
        } else {
            0L
        }
        val text = durationFormat.formatMinutes(total - elapsed)
        return NormalizedState(quality, text, null, colorFor(contentType))
    }

    /**
     * Cancels the job kept in primary, if any, and sets the animation back to a fresh AnimState at
     * 0f; primary itself is not cleared.
     */
    fun reset() {
        val fade = this.primary as Fade?
        if (fade != null) {
            fade.cancel(null)
        }

        this.secondary = AnimState(Float.VectorConverter, 0.0f)
    }

    /**
     * Only kinds 23, 25, 27, 28 and 29 have a custom form; every other kind uses Object.toString.
     * In kinds 23 and 29, an exception while filling the object is printed and the object built so
     * far is still returned. Kind 27 prints its two nested holders through their own toString.
     */
    override fun toString(): String {
        return when (this.kind) {
            23 -> {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("from", (this.primary as PermissionSnapshot).toJson())
                    jSONObject.put("to", (this.secondary as PermissionSnapshot).toJson())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                jSONObject.toString()
            }
            25 -> {
                "OSInAppMessageTag{adds=" + (this.primary as JSONObject) + ", removes=" + (this.secondary as JSONArray) + "}"
            }
            27 -> {
                "OSOutcomeSource{directBody=" + (this.primary as VariantHolder) + ", indirectBody=" + (this.secondary as VariantHolder) + "}"
            }
            28 -> {
                "OSOutcomeSourceBody{notificationIds=" + (this.primary as JSONArray) + ", inAppMessagesIds=" + (this.secondary as JSONArray) + "}"
            }
            29 -> {
                val jSONObject2 = JSONObject()
                try {
                    jSONObject2.put("from", (this.primary as SubscriptionSnapshot).toJson())
                    jSONObject2.put("to", (this.secondary as SubscriptionSnapshot).toJson())
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                jSONObject2.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * onComplete, onError and onSuccess(obj) all forward to the CompletionObserver in primary.
     */
    override fun onComplete() {
        (this.primary as CompletionObserver).onComplete()
    }

    override fun onError(th: Throwable) {
        (this.primary as CompletionObserver).onError(th)
    }

    /**
     * Deletes every outcome row whose timestamp equals this event's, holding the cache's monitor
     * during the delete.
     */
    override fun onSuccess() {
        val store = (this.secondary as com.onesignal.x).b.k()
        val event = this.primary as OutcomeEvent
        val cache = store.cache as OutcomeCache
        synchronized(cache) {
            (cache.database as OutcomeDatabase).delete("outcome", "timestamp = ?", arrayOf(event.timestamp.toString()))
        }
    }

    override fun onSuccess(obj: Any) {
        (this.primary as CompletionObserver).onSuccess(obj)
    }

    /**
     * Climbs from entry i through parentIndex until -1, putting each name at the front, so both
     * lists come out root first. Ordinal 0 adds a class part, 1 adds a package part, and 2 adds a
     * class part and marks the path local. Any other ordinal reports unreachable and returns null.
     * For Inner(0) under Outer(0) under b(1) under a(1), the result is packages [a, b], classes
     * [Outer, Inner] and local false.
     */
    fun collectPath(i: Int): Pair2? {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var isLocal = false
        var index = i

        while (index != -1) {
            val entry = (this.secondary as TreeTable).names[index]
            val table = this.primary as ResultUtilsTable
            val s = table.strings[entry.shortName] as String
            val entryKind = entry.kind

            when (entryKind.ordinal) {
                0 -> classParts.addFirst(s)
                1 -> packageParts.addFirst(s)
                2 -> {
                    classParts.addFirst(s)
                    isLocal = true
                }
                else -> {
                    Errors.unreachable()
                    return null
                }
            }

            index = entry.parentIndex
        }

        return Pair2(packageParts, classParts, isLocal)
    }

    /**
     * Arrays of 1024 elements or fewer are returned unchanged. Otherwise only trimmers[0] is
     * tried, and it is given the original array. If its result is still above 1024, the
     * TraceTrimmer in secondary trims it.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val LIMIT = 1024
        if (elements.size <= LIMIT) {
            return elements
        }

        val trimmers = this.primary as Array<StackTrimmer>
        var trimmed = elements

        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (trimmed.size <= LIMIT) {
                break
            }

            trimmed = trimmer.trimStackTrace(elements)
        }

        if (trimmed.size > LIMIT) {
            return (this.secondary as TraceTrimmer).trimStackTrace(trimmed)
        }

        return trimmed
    }

    /**
     * Deltas no larger than the pixel value of 1 from density.toPx are ignored. Otherwise it
     * cancels the running job and moves the animation by -delta. A running state at 10 with delta
     * 4 becomes 6, and a stopped state restarts at -delta. It then launches a new ScrollBackBlock
     * job and stores it in primary, where reset and the next call can cancel it. The work runs
     * inside AppLog's non-observable section, and the finally block always restores the snapshot,
     * even if the body throws.
     */
    fun applyDelta(delta: Float, density: ScanFlow, scope: j33) {
        if (delta <= density.toPx(1.0f)) {
            return
        }

        val snapshot = AppLog.currentSnapshot()
        val readObserver = snapshot?.readObserver()
        val previous = AppLog.enterNonObservable(snapshot)

        try {
            val floatValue = (this.secondary as AnimState).value
            val fade = this.primary as Fade?
            if (fade != null) {
                fade.cancel(null)
            }

            val state = this.secondary as AnimState
            if (state.isRunning) {
                this.secondary = AnimStates.copyWithValue(state, floatValue - delta)
            } else {
                this.secondary = AnimState(Float.VectorConverter, -delta)
            }

            this.primary = Coroutines.launch(scope, null, null, ScrollBackBlock(this, null, 20), 3)
        } finally {
            AppLog.restore(snapshot, previous, readObserver)
        }
    }
}
