/*
 * Holds one of several unrelated roles, chosen by the constructor and recorded in kind, in three
 * untyped slots (first, second, third) plus a boolean flag. The roles include an observer that
 * switches to a fallback source when the primary completes without items, editors for two disk
 * caches, a per-app auto-init setting, a track-output wrapper that adds subtitle outputs, an HTML
 * pretty-printer, a day-period text formatter, a parse log, a dirty-tracked key-value map and a
 * toString builder. Each method casts the slots to the types its own role stored, so a method
 * called on a holder built for another kind will usually fail with a cast error.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.opengl.Matrix
import android.os.BaseBundle
import android.os.Looper
import android.util.SparseArray
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.IOException
import java.text.ParsePosition
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import okio.FileSystem
import okio.Path
import net.time4j.format.CalendarText as CalendarTextProvider
import org.jsoup.helper.ValidationException
import org.jsoup.nodes.Document as DocumentNode
import org.jsoup.nodes.Element as ElementNode
import org.jsoup.nodes.Node

// The role of this holder, and the meaning of its slots, depends on the constructor used (see kind).
@Suppress("UNCHECKED_CAST")
class MultiTypeHolder2 : StreamObserver, NodeTraversal, TrackOutputProvider {

    /**
     * Role selector set once by each constructor; toString and the kind-only constructor branch on
     * it.
     */
    @JvmField
    val kind: Int
    /**
     * Primary slot, fixed after construction; its type depends on kind, for example the downstream
     * observer, the cache entry, the root node or the ParsePosition.
     */
    @JvmField
    val first: Any?
    @JvmField
    var second: Any? = null
    /**
     * Third slot; for kind 9 it is the tail of the entry list and moves on each append, for the
     * cache editors it is the cache used as the lock.
     */
    @JvmField
    var third: Any? = null
    /**
     * Per-role state bit: fallback not yet used (kind 10), editor closed (kind 4), auto-init
     * already read (kind 5), non-subtitle track seen (kind 15), inside a preserved-format element
     * (kind 13), warning active (kind 11), omit nulls (kind 9).
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Builds the roles that need only a kind; kinds other than 8 and 11 get two 16-float matrices
     * and a RotationHistory and leave flag false.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                first = Any()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
                flag = true
            }
            11 -> {
                // Parse log starts at index 0 with no message and no raw values.
                first = ParsePosition(0)
                second = ""
                third = null
                flag = false
            }
            else -> {
                first = FloatArray(16)
                second = FloatArray(16)
                third = RotationHistory()
            }
        }
    }

    /**
     * Kind 1: third gets a handler on the background looper, and second a ReceiverBridge that
     * receives this holder and a handler on the callback looper; third is assigned before second.
     */
    constructor(
        context: Context,
        background: Looper,
        callback: Looper,
        loadErrorHandlingPolicy: LoadErrorPolicy?,
        parametersSupplier: HandlerFactory,
    ) {
        kind = 1
        first = context.applicationContext
        third = parametersSupplier.createHandler(background, null)
        second = ReceiverBridge(this, parametersSupplier.createHandler(callback, null), loadErrorHandlingPolicy)
    }

    /**
     * Kind 0: first wraps the context and options in a ContextSource, and third starts an empty
     * SourceCache.
     */
    constructor(context: Context, options: SourceOptions?) {
        kind = 0
        val contextSource = ContextSource(context, options)
        third = SourceCache()
        first = contextSource
    }

    /**
     * Kind 13 pretty-printer: first is the root node (never preceded by a break), second receives
     * the output and third the print settings; flag starts false.
     */
    constructor(root: Node?, accumulator: TextAccumulator?, settings: PrintSettings?) {
        kind = 13
        first = root
        second = accumulator
        third = settings
    }

    /**
     * Kind 7: first is the source, second a SizedPool of 20 and third an empty list.
     */
    constructor(source: SourceHandle?) {
        kind = 7
        first = source
        second = SizedPool(20)
        third = ArrayList<Any?>()
    }

    /**
     * Kind 16: the map sits in a markable reference whose mark means unsaved changes, second holds
     * the flush task that is pending, if any, and large picks a capacity of 8192 instead of 1024.
     */
    constructor(store: KeyValueOwner?, large: Boolean) {
        kind = 16
        third = store
        second = AtomicReference<Any?>(null)
        flag = large
        val map = KeyValueMap(if (large) 8192 else 1024)
        first = AtomicMarkableReference(map, false)
    }

    /**
     * Kind 15: wraps an output provider; third caches one SubtitleTrackOutput per track id.
     */
    constructor(output: TrackOutputProvider?, parserFactory: SubtitleParserFactory?) {
        kind = 15
        first = output
        second = parserFactory
        third = SparseArray<SubtitleTrackOutput>()
    }

    /**
     * Kind 14: third is a HolderCallback built with this holder, before second and first are
     * filled.
     */
    constructor(source: SessionSource?, callback: SessionCallback?) {
        kind = 14
        third = HolderCallback(this, 3)
        second = source
        first = callback
    }

    /**
     * Kind 12 stores the handle, listener and options and starts with flag true.
     */
    constructor(handle: ModelHandle?, listener: ModelListener?, options: ModelOptions?) {
        kind = 12
        first = handle
        second = listener
        third = options
        flag = true
    }

    /**
     * Kind 2 day-period formatter; rules is stored unchecked, while a null width or output context
     * is reported and then ends construction with a NullPointerException.
     */
    constructor(rules: DayPeriodSupport?, useFixedCode: Boolean, width: TextWidth?, outputContext: OutputContext?) {
        kind = 2
        third = rules
        if (width == null) {
            Checks.reportMissing("Missing text width.")
            throw NullPointerException()
        }
        if (outputContext == null) {
            Checks.reportMissing("Missing output context.")
            throw NullPointerException()
        }
        this.flag = useFixedCode
        first = width
        second = outputContext
    }

    /**
     * Kind 10: flag true means the fallback has not been subscribed yet, and third holds the
     * current upstream resource.
     */
    constructor(downstream: StreamObserver?, fallback: StreamSource?) {
        kind = 10
        first = downstream
        second = fallback
        flag = true
        third = SharedAtomicReference(3)
    }

    /**
     * Stores b as the current upstream resource and disposes the one it replaces; if the slot
     * already holds the DISPOSED marker, b is disposed at once instead.
     */
    override fun onSubscribe(b: DisposableResource) {
        val reference = third as SharedAtomicReference
        while (true) {
            val current = reference.get() as DisposableResource?
            if (current === DisposableStates.DISPOSED) {
                b.dispose()
                return
            }
            // The compareAndSet is retried only while the slot still holds the value read; if
            // another thread changed it, the outer loop re-reads it so a DISPOSED marker set in
            // between is seen.
            do {
                if (reference.compareAndSet(current, b)) {
                    if (current != null) {
                        current.dispose()
                    }
                    return
                }
            } while (reference.get() === current)
        }
    }

    /**
     * If the primary completes without items, flag is still true: it is cleared and this holder
     * subscribes to the fallback, so the fallback's own completion reaches the downstream.
     * Example: empty primary, then fallback emits x and completes, and the downstream sees x then
     * onComplete.
     */
    override fun onComplete() {
        if (this.flag) {
            this.flag = false
            (this.second as StreamSource).subscribe(this)
        } else {
            (this.first as StreamObserver).onComplete()
        }
    }

    /**
     * Errors from either source go straight downstream; no fallback is tried.
     */
    override fun onError(e: Throwable) {
        (this.first as StreamObserver).onError(e)
    }

    /**
     * Any item clears flag, so a primary that emitted something completes downstream rather than
     * switching to the fallback.
     */
    override fun onNext(t: Any?) {
        if (this.flag) {
            this.flag = false
        }
        (this.first as StreamObserver).onNext(t)
    }

    /**
     * Kind 4 editor: ends the edit under the cache lock and closes this editor, so a second call
     * throws; the cache completes the edit only while the entry still names this editor.
     */
    @Throws(IOException::class)
    fun commit(success: Boolean) {
        val editor = third as PathDiskCache
        synchronized(editor) {
            if (this.flag) {
                throw IllegalStateException("editor is closed")
            } else {
                if ((this.first as PathCacheEntry).currentEditor == this) {
                    editor.completeEdit(this, success)
                }
                this.flag = true
            }
        }
    }

    /**
     * Kind 4: second records which of the two files were written; flag starts false, that is,
     * open.
     */
    constructor(editor: PathDiskCache?, entry: PathCacheEntry?) {
        kind = 4
        third = editor
        first = entry
        second = BooleanArray(2)
    }

    /**
     * Marks the file at index as written and returns the entry's dirty path, creating it empty by
     * opening and closing a sink when it does not exist; index must be 0 or 1 to fit the written
     * array.
     */
    @Throws(IOException::class)
    fun getDirtyFile(index: Int): Path {
        val editor = third as PathDiskCache
        synchronized(editor) {
            if (this.flag) {
                throw IllegalStateException("editor is closed")
            } else {
                (this.second as BooleanArray)[index] = true
                val file = (this.first as PathCacheEntry).dirtyFiles[index] as Path
                val fileSystem: FileSystem = editor.fileSystem
                if (!fileSystem.exists(file)) {
                    IoUtils.closeQuietly(fileSystem.sink(file))
                }
                return file
            }
        }
    }

    /**
     * Kind 3 editor: only the entry's current editor may take the file, others get
     * IllegalStateException.
     */
    fun getCleanFile(): File {
        val cache = third as FileDiskCache
        synchronized(cache) {
            val entry = this.first as FileCacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            } else {
                // The written array exists only when the entry was not readable at construction,
                // which this check mirrors before writing to slot 0.
                if (!entry.readable) {
                    (this.second as BooleanArray)[0] = true
                }
                // Always hands out file 0, after making sure the cache directory exists.
                val file = entry.files[0]
                (third as FileDiskCache).directory.mkdirs()
                return file
            }
        }
    }

    /**
     * Completes this edit with success set to false.
     */
    @Throws(IOException::class)
    fun writeTo() {
        (third as FileDiskCache).completeEdit(this, false)
    }

    /**
     * Reads the stored auto-init setting once per holder; with none stored it subscribes a handler
     * on the dispatcher in first, then sets flag so later calls return at once.
     */
    @Synchronized
    fun initializeAutoInit() {
        if (this.flag) {
            return
        }
        this.second = this.readAutoInitFlag()
        if (second == null) {
            val handler = IndexedCallback(27)
            val dispatcher = first as EventDispatcher
            dispatcher.subscribe(EventTopic.INSTANCE, handler)
        }
        this.flag = true
    }

    /**
     * Tracks of any type other than 3 pass straight through and set flag; type 3 tracks are
     * wrapped in a SubtitleTrackOutput, created once per id and returned from the cache on later
     * calls.
     */
    override fun track(id: Int, type: Int): TrackOutputSink {
        val sparse = this.third as SparseArray<SubtitleTrackOutput>
        val output = this.first as TrackOutputProvider
        if (type != 3) {
            this.flag = true
            return output.track(id, type)
        }
        val existing = sparse.get(id)
        if (existing != null) {
            return existing
        }
        val created = SubtitleTrackOutput(output.track(id, type), second as SubtitleParserFactory)
        sparse.put(id, created)
        return created
    }

    override fun seekMap(info: SeekInfo) {
        (this.first as TrackOutputProvider).seekMap(info)
    }

    /**
     * Forwards first, then marks every cached subtitle output as ended, but only if some other
     * track type was requested. Example: track(0, 2) then track(1, 3) leaves flag true, so output
     * 1 gets tracksEnded.
     */
    override fun endTracks() {
        val sparse = this.third as SparseArray<SubtitleTrackOutput>
        (this.first as TrackOutputProvider).endTracks()
        if (this.flag) {
            for (i in 0 until sparse.size()) {
                (sparse.valueAt(i) as SubtitleTrackOutput).tracksEnded = true
            }
        }
    }

    /**
     * Kind 5: second stays null until initializeAutoInit has read the stored value.
     */
    constructor(firebaseMessaging: FirebaseMessaging?, subscriber: EventSubscriber?) {
        kind = 5
        third = firebaseMessaging
        first = subscriber
        second = null
    }

    /**
     * A stored or manifest value wins; when both are absent the app's default decides.
     */
    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        this.initializeAutoInit()
        val enabled = second as Boolean?
        return enabled ?: (third as FirebaseMessaging).a.isEnabledByDefault()
    }

    /**
     * Posts a DeferredAction to the handler in third only when flag is set, and clears it, so
     * repeated calls before the next flag set post once.
     */
    fun flushPending() {
        if (!this.flag) {
            return
        }
        (this.third as TaskHandler).post(DeferredAction(this, 17))
        this.flag = false
    }

    /**
     * Lookup order: the preference auto_init, then the manifest meta-data, then null for unknown;
     * a missing package name is caught and also gives null.
     */
    fun readAutoInitFlag(): Boolean? {
        val app = (third as FirebaseMessaging).a
        app.checkAlive()
        val context: Context = app.applicationContext
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        return if (sharedPreferences.contains("auto_init")) {
            sharedPreferences.getBoolean("auto_init", false)
        } else {
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData: BaseBundle? = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                            return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            null
        }
    }

    /**
     * For elements only; other nodes and null are not inline. Tag bit 4 makes it inline; with bit
     * 1 clear it is inline under the document, or when one of its first 5 child elements has bit 4
     * or lacks bit 1. Example: bit 1 clear, children with bit 1 set only, gives false, as does
     * having no children.
     */
    fun isInline(node: Node?): Boolean {
        if (node != null && node is ElementNode) {
            val flags = node.tag.flags
            if ((flags and 4) != 0) {
                return true
            }
            // Elements with bit 1 set and bit 4 clear fall through to false.
            if ((flags and 1) == 0) {
                if (node.parentNode !is DocumentNode) {
                    var element: ElementNode? = node.firstElementChild()
                    var count = 0
                    while (count < 5 && element != null) {
                        val elementFlags = element.tag.flags
                        if ((elementFlags and 4) != 0) {
                            return true
                        }
                        if ((elementFlags and 1) == 0) {
                            return true
                        }
                        element = element.nextElementSibling()
                        count++
                    }
                    return false
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns whether a line break and indent go before node: never for null, the root, blank text
     * or inside a preserved-format element, and always for non-inline nodes.
     */
    fun shouldBreakBefore(node: Node?): Boolean {
        if (node != null && node !== this.first && !this.flag && !isBlankTextNode(node)) {
            if (!isInline(node)) {
                var previous: Node? = node.previousSibling()
                // Blank text siblings are skipped so whitespace does not count as the previous
                // node.
                while (isBlankTextNode(previous)) {
                    previous = previous!!.previousSibling()
                }
                // An inline node after an inline sibling also gets a break.
                if (!isInline(previous)) {
                    val parent = node.parentNode
                    // Inside an inline parent without tag bit 8, only the first 5 children are
                    // scanned; if all are text, no break.
                    if (isInline(parent) && !parent!!.tag.hasFlag(8)) {
                        var child: Node? = parent.firstChild()
                        var count = 0
                        while (count < 5 && child != null) {
                            if (child !is TextLeaf) {
                                // Since previous is not inline here, this is true only when
                                // previous is null or is neither a text node nor an element.
                                return previous == null || previous !is TextLeaf && (isInline(previous) || previous !is ElementNode)
                            }
                            child = child.nextSibling()
                            count++
                        }
                        return false
                    }
                    return false
                }
            }
            return true
        }
        return false
    }

    fun hasError(): Boolean {
        // ParsePosition uses -1 for no error, so any other index counts.
        val boolean: Boolean = (this.first as ParsePosition).errorIndex != -1
        return boolean
    }

    /**
     * Kind 2: converts a time value to its day-period text, using the rules in third and the width
     * and output context in first and second.
     */
    fun formatTimeOfDay(obj: Any?): Any? {
        val values = obj as TemporalValues
        val formatingRules = this.second as OutputContext?
        val pattern = this.first as TextWidth?
        val timeField = values.valueOf(net.time4j.f.q) as net.time4j.f
        val rules = this.third as DayPeriodSupport
        val locale = rules.locale
        val codes = rules.codeMap
        val calendarType = rules.calendarType
        // Fixed-code mode uses the fixed code for the time; if no text exists for midnight or
        // noon, it tries the am or pm key instead.
        if (this.flag) {
            var code = DayPeriodSupport.fixedCode(timeField)
            if (!rules.isLocalized()) {
                return code
            }
            val texts = DayPeriodSupport.loadTexts(calendarType, locale)
            var key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, code)
            if (!texts.containsKey(key)) {
                if (code == "midnight") {
                    key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, "am")
                } else if (code == "noon") {
                    key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, "pm")
                }
            }
            if (texts.containsKey(key)) {
                code = texts[key] as String
                return code
            }
        } else {
            // Otherwise midnight and then noon texts are tried where the time matches, before the
            // text for the code the rules map the time to.
            if (!rules.isLocalized()) {
                return codes[rules.codeFor(timeField)] as String?
            }
            val texts = DayPeriodSupport.loadTexts(calendarType, locale)
            if (timeField.Q() && timeField.b % 24 == 0) {
                val key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, "midnight")
                if (texts.containsKey(key)) {
                    return texts[key] as String
                }
            } else if (timeField.K(net.time4j.f.R(12)) == 0) {
                val key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, "noon")
                if (texts.containsKey(key)) {
                    return texts[key] as String
                }
            }
            val key = DayPeriodSupport.lookupKey(texts, pattern, formatingRules, codes[rules.codeFor(timeField)] as String?)
            if (texts.containsKey(key)) {
                return texts[key] as String
            }
        }
        // No localized day-period text: fall back to the ISO am/pm text
        val derive = timeField.m(net.time4j.f.r) as DayHalf
        // A null locale falls back to Locale.ROOT for the ISO wide am/pm names.
        val textLocale = locale ?: Locale.ROOT
        val halfDayTexts = CalendarTextProvider.getInstance("iso8601", textLocale)
        return halfDayTexts.getMeridiems(TextWidth.WIDE, OutputContext.FORMAT).print(derive)
    }

    /**
     * Kind 3: the written array, sized by the cache's value count, is allocated only for entries
     * not yet readable.
     */
    constructor(cache: FileDiskCache, entry: FileCacheEntry) {
        kind = 3
        third = cache
        first = entry
        second = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Sets the warning state; the message and error index are only filled in when no error is
     * recorded, so an earlier error is kept.
     */
    fun setWarning() {
        if (!hasError()) {
            this.second = "Warning state active."
            val d = this.first as ParsePosition
            // The error index is set to the current position.
            d.errorIndex = d.index
        }
        this.flag = true
    }

    /**
     * Kind 9: second is a head entry that is never printed and third the tail that appends extend;
     * key becomes the prefix before the braces.
     */
    constructor(key: String?) {
        kind = 9
        second = ValueEntry(4)
        third = this.second
        flag = false
        first = key
    }

    /**
     * Booleans and longs are stored as strings in forced entries, so they print even when nulls
     * are omitted.
     */
    fun addBooleanField(s: String?, z: Boolean) {
        this.addStringPair(s, z.toString())
    }

    fun addLongField(j: Long, s: String?) {
        this.addStringPair(s, j.toString())
    }

    /**
     * Appends a plain entry at the tail; when flag is set, a null value makes toString skip it.
     */
    fun addRawPair(value: Any?, name: String?) {
        val entry = ValueEntry(4)
        (this.third as ValueEntry).next = entry
        this.third = entry
        entry.value = value
        entry.name = name
    }

    /**
     * Forced entries always print, whatever their value and the flag.
     */
    fun addStringPair(name: String?, value: String?) {
        val entry: ValueEntry = ForcedValueEntry(4)
        (this.third as ValueEntry).next = entry
        this.third = entry
        entry.value = value
        entry.name = name
    }

    /**
     * Ends an element after its children: a break goes first when its first non-blank child calls
     * for one, then the closing tag.
     */
    override fun closeElement(node: Node?, depth: Int) {
        if (node !is ElementNode) {
            return
        }
        var child: Node? = node.firstChild()
        while (isBlankTextNode(child)) {
            child = child!!.nextSibling()
        }
        if (shouldBreakBefore(child)) {
            this.writeIndent(depth)
        }
        val accumulator = this.second as TextAccumulator
        // A closing tag is omitted only for self-closing elements that have no child nodes.
        if (node.childNodeSize() > 0 || !node.tag.isSelfClosing) {
            accumulator.appendText("</").appendText(node.tag.name).appendChar('>')
        }
        // Leaving a tag with bit 64 ends preserved-format mode only if no ancestor also has that
        // bit, so nested such elements keep it on.
        if (this.flag && node.tag.hasFlag(64)) {
            var b: ElementNode? = node.parentNode
            while (b != null) {
                if ((b.tag.flags and 0x40) != 0) {
                    return
                }
                b = b.parentNode
            }
            this.flag = false
        }
    }

    /**
     * Writes a newline and then min(i, 30) spaces, for example 40 gives 30; widths under 21 come
     * from the padding table, larger ones are built here.
     */
    fun writeIndent(i: Int) {
        val accumulator = (this.second as TextAccumulator).appendChar('\n')
        var index = 0
        // The newline is already written when a negative width throws.
        if (i < 0) {
            throw ValidationException("width must be >= 0")
        }
        val min = Math.min(i, 30)
        val padding = StringHelpers.padding
        val text: String
        if (min < 21) {
            text = padding[min]
        } else {
            val chars = CharArray(min)
            while (index < min) {
                chars[index] = ' '
                index++
            }
            text = String(chars)
        }
        accumulator.appendText(text)
    }

    /**
     * Writes the opening part of each node during the walk; the TextLeaf check compares exact
     * classes, so a subclass goes to the last branch.
     */
    override fun emitNode(node: Node?, depth: Int) {
        if (node!!.javaClass == TextLeaf::class.java) {
            val element = node as TextLeaf
            val mask: Int
            // Outside preserved-format mode text gets bit 4, plus bit 8 for a leading position and
            // bit 16 for a trailing one inside an inline parent; in that mode only bit 1 is
            // passed.
            if (!this.flag) {
                var bits = 4
                if (this.isInline(element.parentNode)) {
                    val prev: Node? = element.previousSibling()
                    val next: Node? = element.nextSibling()
                    if ((prev !is ElementNode || this.isInline(prev)) && (prev == null || prev !is TextLeaf && this.shouldBreakBefore(prev))) {
                        bits = 12
                    }
                    if (next == null || next !is TextLeaf && this.shouldBreakBefore(next)) {
                        bits = bits or 0x10
                    }
                }
                // Non-blank text in an inline parent gets its own indented line when
                // shouldBreakBefore asks for one.
                if (!StringHelpers.isBlank(element.wholeText()) && this.isInline(element.parentNode) && this.shouldBreakBefore(element)) {
                    this.writeIndent(depth)
                }
                mask = bits
            } else {
                mask = 0
            }

            val finalExtras: Int = mask or 1
            EntityEscaper.escape(
                this.second as TextAccumulator,
                element.wholeText(),
                this.third as PrintSettings,
                finalExtras
            )
        } else if (node is ElementNode) {
            if (this.shouldBreakBefore(node)) {
                this.writeIndent(depth)
            }
            node.renderStart(this.second as TextAccumulator, this.third as PrintSettings)
            // A tag with bit 64 turns on preserved-format mode until closeElement finds its
            // outermost such element.
            if (node.tag.hasFlag(64)) {
                this.flag = true
            }
        } else {
            val element = node as ContentNode
            if (this.shouldBreakBefore(element)) {
                this.writeIndent(depth)
            }
            element.renderStart(this.second as TextAccumulator, this.third as PrintSettings)
        }
    }

    /**
     * Kind 16: sets the entry under the holder lock and marks the map dirty; returns false,
     * without flushing, when the map rejects the pair.
     */
    fun putEntry(key: String?, value: String?): Boolean {
        synchronized(this) {
            if (!((this.first as AtomicMarkableReference<*>).reference as KeyValueMap).trySet(key, value)) {
                return false
            }
            val reference = this.first as AtomicMarkableReference<KeyValueMap>
            reference.set(reference.reference, true)
        }
        val flushCallback = FlushTask(this, 16)
        val pending = this.second as AtomicReference<Any?>
        // Submits a flush only if none is pending; if another thread's task is already stored, the
        // loop ends and returns true, as that task will write this change.
        do {
            if (pending.compareAndSet(null, flushCallback)) {
                (((this.third as KeyValueOwner).workers as WorkerGroup).diskWorker as SerialWorker).submit(flushCallback)
                return true
            }
        } while (pending.get() == null)
        return true
    }

    /**
     * Negative indices are only logged; an empty or null message becomes a default text with the
     * index.
     */
    fun setError(index: Int, message: String?) {
        if (index >= 0) {
            this.second = if (message == null || message.isEmpty()) TextUtil.withNumber(index, "Error occurred at position: ") else message
            (this.first as ParsePosition).errorIndex = index
            return
        }
        LogHolder.log.report(TextUtil.withNumber(index, "Undefined error index: "))
    }

    /**
     * Negative positions are logged and leave the index unchanged.
     */
    fun setPosition(i: Int) {
        if (i >= 0) {
            (this.first as ParsePosition).index = i
            return
        }
        LogHolder.log.report(TextUtil.withNumber(i, "Undefined position: "))
    }

    /**
     * Kind 9 prints key{name=value, ...} and kind 11 a bracketed parse summary; other kinds use
     * the default Object text.
     */
    override fun toString(): String {
        val kind = this.kind
        val d = this.first
        return when (kind) {
            9 -> {
                val omitNulls = this.flag
                val builder = StringBuilder(32)
                builder.append(d as String?)
                builder.append('{')
                // Printing starts after the head entry. Example: key Foo with raw pairs a=1 and
                // b=null and flag set gives Foo{a=1}.
                var entry = (this.second as ValueEntry).next as ValueEntry?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    if (entry is ForcedValueEntry || value != null || !omitNulls) {
                        builder.append(separator)
                        val name = entry.name as String?
                        if (name != null) {
                            builder.append(name)
                            builder.append('=')
                        }
                        // Arrays are wrapped, deep-printed and stripped of the outer brackets, so
                        // an IntArray of 1 and 2 prints [1, 2].
                        if (value != null && value.javaClass.isArray) {
                            val text = Arrays.deepToString(arrayOf(value))
                            builder.append(text, 1, text.length - 1)
                        } else {
                            builder.append(value)
                        }
                        separator = ", "
                    }
                    entry = entry.next as ValueEntry?
                }
                builder.append('}').toString()
            }
            11 -> {
                val builder = TextBuilders.sized(128, "[position=")
                val position = d as ParsePosition
                builder.append(position.index)
                builder.append(", error-index=")
                builder.append(position.errorIndex)
                builder.append(", error-message=\"")
                builder.append(this.second as String?)
                builder.append('"')
                if (this.flag) {
                    builder.append(", warning-active")
                }
                // Raw values are added only when set.
                if (this.third as RawValues? != null) {
                    builder.append(", raw-values=")
                    builder.append(this.third as RawValues?)
                }
                builder.append(']').toString()
            }
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Resets fs to identity, then sets a rotation about Y from fs2[8] and fs2[10] after
         * scaling them to unit length. Example: fs2[8]=3 and fs2[10]=4 give 5, so
         * fs[0]=fs[10]=0.8, fs[2]=0.6 and fs[8]=-0.6; when both are 0 the divisions give NaN.
         */
        @JvmStatic
        fun setBillboardMatrix(fs: FloatArray, fs2: FloatArray) {
            Matrix.setIdentityM(fs, 0)
            val f: Float = fs2[10]
            val f2: Float = fs2[8]
            val sqrt: Float = Math.sqrt((f2 * f2 + f * f).toDouble()).toFloat()
            val germ = fs2[10] / sqrt
            fs[0] = germ
            val f5 = fs2[8]
            fs[2] = f5 / sqrt
            fs[8] = -f5 / sqrt
            fs[10] = germ
        }

        /**
         * True only for a text node whose whole text is blank.
         */
        @JvmStatic
        fun isBlankTextNode(node: Node?): Boolean {
            return node is TextLeaf && StringHelpers.isBlank(node.wholeText())
        }
    }
}
