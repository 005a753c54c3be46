/*
 * Packs many unrelated adapters into one class: a constructor sets __tag and stores one object in
 * __value, and each method casts __value to the type it needs. Only the methods that match that
 * object work, and the others throw ClassCastException. Navigation runs from
 * navigateWithAnimations through postNavigation, which checks the activity's guard and posts to
 * the coordinator view. It ends in commitFragment, which performs the fragment transaction.
 */
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.parse.ParseObject
import com.parse.ParseQuery
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.collections.CollectionsKt
import org.json.JSONException
import org.json.JSONObject
import fenbenor.me.MainActivity

/**
 * Tag-dispatched adapter: [__tag] selects the role and [__value] holds the wrapped object.
 */
open class TaggedWrapper : ModelLoaderSource,
    ResultObserver,
    CallAdapterSpec,
    ValueLookup,
    FlingTarget,
    ThumbnailLookup,
    ByteReader,
    InputHandler,
    LoadingCallback,
    BreadcrumbProvider,
    AnalyticsReceiver,
    MenuCallback,
    ResourceTranscoderSpec,
    CompletionObserver,
    FailureObserver {

    /**
     * Only toString reads this here; the casts of __value never check it.
     */
    @JvmField
    val __tag: Int

    @JvmField
    var __value: Any? = null

    constructor(tag: Int) {
        __tag = tag
        // Any tag other than 7, 11, 12 and 22, such as 3, gets an AudioAttributes.Builder, which
        // is the object buildAudioAttributes casts to.
        __value = when (tag) {
            7 -> null
            11 -> HashSet<Any>()
            12 -> LoaderOptions(8)
            22 -> BoundedCache(500L)
            else -> AudioAttributes.Builder()
        }
    }

    constructor(value: Any?, tag: Int) {
        __tag = tag
        __value = value
    }

    constructor(target: Activity) {
        __tag = 27
        __value = target.getSharedPreferences("authsdk", Context.MODE_PRIVATE)
    }

    constructor(classLoader: ClassLoader) {
        __tag = 10
        __value = classLoader
    }

    constructor(coverTest: CoverABTest) {
        __tag = 26
        __value = coverTest
    }

    constructor(locale: Locale) {
        __tag = 15
        val cache = DurationFormatter.cache
        var nf = cache[locale]
        if (nf === null) {
            val data = DurationFormatter.localeData
            val dfmt = data.patternsFor(locale)
            val fmt = data.rulesFor(locale)
            nf = DurationFormatter(locale, PrintStyle.STANDARD, dfmt, fmt)
            // If another thread stored a formatter after the lookup, putIfAbsent returns that one
            // and it is kept, so each locale shares a single instance.
            cache.putIfAbsent(locale, nf)?.let { nf = it }
        }

        __value = nf
    }

    constructor(type: UUID?, count: Int, filter: ByteArray?, dataTypes: Array<UUID>?) {
        __tag = 28
        __value = type
    }

    /**
     * Needs a MainActivity in __value. Animations apply only when both ids are non-null, and
     * returnCurrentStyle adds the page to the back stack under its classTag.
     */
    fun commitFragment(
        page: BaseFragment,
        returnCurrentStyle: Boolean,
        toAnim: Int?,
        fromAnim: Int?
    ) {
        val activity = (__value as MainActivity)
        val transaction = activity.supportFragmentManager.beginTransaction()

        if (toAnim != null && fromAnim != null) {
            transaction.setCustomAnimations(toAnim, fromAnim)
        }
        if (returnCurrentStyle) {
            transaction.addToBackStack(page.classTag)
        }

        val container: Int = page.container
        val bottomContainer = ContainerIds.bottomContainer
        // The bottom container view is made visible before the page goes into it; other containers
        // are left as they are.
        if (container == bottomContainer) {
            activity.findViewById<View>(bottomContainer)?.visibility = View.VISIBLE
        }

        transaction.replace(container, page)

        // commitNow is not allowed on a transaction added to the back stack, so that case commits
        // and then runs the pending transactions to apply it at once.
        if (returnCurrentStyle) {
            transaction.commit()
            activity.supportFragmentManager.executePendingTransactions()
        } else {
            transaction.commitNow()
        }
    }

    companion object {
        @JvmField
        val DEFAULT = TaggedWrapper(floatArrayOf(
            0.8951f, -0.7502f, 0.0389f,
            0.2664f, 1.7135f, -0.0685f,
            -0.1614f, 0.0367f, 1.0296f
        ), 0)

        @JvmField
        val PROJECTION = arrayOf(MediaStore.Video.Media.DATA)

        /**
         * Nothing happens if postNavigation's guard refuses the page; otherwise commitFragment
         * runs later with the chosen animations.
         */
        @JvmStatic
        fun navigateWithAnimations(
            session: TaggedWrapper,
            fragment: BaseFragment,
            returnCurrentStyle: Boolean,
            mask: Int,
        ) {
            val fadeIn: Int = android.R.animator.fade_in
            val fadeOut: Int = android.R.animator.fade_out
            // A set bit in the mask drops the matching animation.
            val toAnim: Int? = if ((mask and 4) != 0) null else fadeIn
            // Example: mask 4 gives a null toAnim and a fade_out fromAnim, and since
            // commitFragment needs both, no animation is set; mask 0 keeps both fades.
            val fromAnim: Int? = if ((mask and 8) != 0) null else fadeOut
            session.postNavigation(fragment) {
                session.commitFragment(fragment, returnCurrentStyle, toAnim, fromAnim)
            }
        }

        /**
         * Builds {"name": name, "parameters": {each bundle key: its value}}; a null name leaves
         * out the name key, because org.json's put removes a mapping that is set to null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, name: String?): String {
            val json = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            json.put("name", name)
            json.put("parameters", parameters)
            return json.toString()
        }
    }

    /**
     * Replaces __value with the sink that onEvent reads; the debug line is logged only when that
     * log tag allows DEBUG.
     */
    override fun registerBreadcrumbSink(sink: BreadcrumbSink?) {
        __value = sink
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onEvent(name: String?, bundle: Bundle) {
        val sink = __value as BreadcrumbSink?
        if (sink != null) {
            try {
                // The fixed $A$: prefix comes before the event JSON, as in
                // $A$:{"name":"open","parameters":{}}. The elapsed time is measured from
                // core.startTime at this point, not when the task runs.
                val breadcrumb = "\$A\$:" + serializeEvent(bundle, name)
                val core = sink.core
                val elapsed = System.currentTimeMillis() - core.startTime
                (core.executors.common as TaskQueue).submit(BreadcrumbTask(core, elapsed, breadcrumb))
            } catch (e: JSONException) {
                // If serialization fails, the failure is logged and the event is dropped; nothing
                // is rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Needs a wrapper from the Int constructor whose tag yields an AudioAttributes.Builder.
     */
    fun buildAudioAttributes(): AudioAttributesImpl =
        AudioAttributesImplApi21((__value as AudioAttributes.Builder).build())

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (__value as MenuPanelHost).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * An IOException is swallowed, so the result is whatever was written before it, which may be
     * empty.
     */
    fun toJson(`object`: Any?): String {
        val writer = StringWriter()
        try {
            val delegate = (__value as JsonConfig)
            val jsonWriter = JsonOutput(writer, delegate.adapters, delegate.options, delegate.indent, delegate.separator)
            jsonWriter.writeValue(`object`)
            jsonWriter.finish()
            jsonWriter.writer.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Values from 0 to 30 print directly in seconds. Anything else, negatives included, takes the
     * MINUTES path: 30 prints directly, but 31 does not.
     */
    fun formatDuration(value: Long): String? {
        val dfmt = (__value as DurationFormatter)
        val unit = TimeUnits.SECONDS
        if (0L <= value && value < 31L) {
            return dfmt.print(net.time4j.b.a0(value, unit))
        }
        val d = net.time4j.b.a0(value, unit)
        val stdUnit = TimeUnits.MINUTES
        // If no normalizer is registered for MINUTES, the gap is reported and null is returned.
        val trans = UnitNormalizer.byUnit[stdUnit] as UnitNormalizer?
        if (trans != null) {
            return dfmt.print(d.e0(trans))
        }
        Logger2.shared.reportMissing("MINUTES")
        return null
    }

    override fun responseType(): Type {
        return __value as Type
    }

    /**
     * Returns the future at once; the call is only enqueued here, with a TaggedCallback of tag 9
     * that holds the future.
     */
    override fun adapt(call: ServiceCall): Any {
        val queued = call as QueuedCall
        val future = CallResultFuture<Any>(queued)
        queued.enqueue(TaggedCallback(future, 9))
        return future
    }

    fun applyEnabledState(enabled: Boolean) {
        val holder = __value as EnabledStateHolder
        holder.manager.applyEnabled(holder.item, enabled)
    }

    override fun requestContinueLoading(source: LoadableSource) {
        val group = __value as PeriodGroup
        group.callback.onContinueLoading(group)
    }

    /**
     * Observer events pass straight to the holder's downstream; onSubscribe attaches the handle to
     * the same holder.
     */
    override fun onSuccess(o: Any?) {
        (__value as ObserverHolder).downstream.onSuccess(o)
    }

    override fun onError(e: Throwable) {
        (__value as ObserverHolder).downstream.onError(e)
    }

    override fun onComplete() {
        (__value as ObserverHolder).downstream.onComplete()
    }

    /**
     * Runs once for each child that finishes. Only the call that brings pendingCount to zero or
     * below merges the tracks and notifies the callback.
     */
    fun commitBuffers() {
        val group = (__value as PeriodGroup)
        --group.pendingCount
        if (group.pendingCount > 0) return
        val children = group.children
        var comboVertexCount = 0;
        for (child in children) {
            child.ensureTracks()
            comboVertexCount += child.trackList.length
        }
        val comboVertices = arrayOfNulls<TrackEntry>(comboVertexCount)
        val childCount = children.size
        var b = 0
        // Tracks are copied in child order: children with 2 and 3 tracks fill slots 0-1 and then
        // 2-4 of the five-slot array sized by the first pass.
        for (i in 0 until childCount) {
            val child = children[i]
            child.ensureTracks()
            val vt = child.trackList
            for (ii in 0 until vt.length) {
                child.ensureTracks()
                comboVertices[b++] = child.trackList.get(ii)
            }
        }
        group.tracks = TrackEntries(comboVertices as Array<TrackEntry>)
        group.callback.onPrepared(group)
    }

    /**
     * Needs a ClassLoader in __value (tag 10) and throws ClassNotFoundException if that loader
     * cannot find Consumer.
     */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> =
        (__value as ClassLoader).loadClass("java.util.function.Consumer")

    override fun onCloseMenu(menu: MenuModel, closeAll: Boolean) {
        (__value as MenuPanelHost).closeMenu(menu)
    }

    /**
     * When special is true, only the main container is searched and the result may be null.
     * Otherwise BaseFragment.bottomContainer is tried first, then ContainerIds.bottomContainer.
     */
    fun findFragment(special: Boolean): Fragment? {
        val activity: FragmentActivity = (__value as MainActivity)
        val id = if (special) BaseFragment.mainContainer
        else BaseFragment.bottomContainer
        val out = activity.supportFragmentManager.findFragmentById(id)
        if (out === null) {
            return if (!special) activity.supportFragmentManager.findFragmentById(ContainerIds.bottomContainer)
            else null
        }
        return out
    }

    fun showPage(oo: BaseFragment3) = this.postNavigation(oo, TaggedAction(26, this, oo))

    /**
     * A negative count skips nothing. skip may return 0 before the end of the stream, so a single
     * read tells a stall from end of file, and a byte read this way counts as skipped.
     */
    override fun skip(count: Long): Long {
        val input = (__value as InputStream)
        if (count < 0) return 0
        var remaining = count

        while (remaining > 0) {
            var skip = input.skip(remaining)
            if (skip <= 0) {
                if (input.read() == -1) {
                    break
                }
                skip = 1
            }
            remaining -= skip
        }

        // Example: with count 10, skip gives 4, then 0 with read returning a byte, then 5, so the
        // result is 10; had read returned -1 instead, the result would be 4.
        val skipped = count - remaining
        return skipped
    }

    override fun readBytes(len: Int, buffer: ByteArray): Int {
        val input = (__value as InputStream)
        var left = len
        var read = 0
        while (left > 0) {
            read = input.read(buffer, len - left, left)
            if (read == -1) {
                break
            }
            left -= read
        }
        val size = len - left;
        // End of file is thrown only when nothing was read and the last read hit -1; a len of 0
        // returns 0 without reading.
        if (size == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return size
    }

    /**
     * Returns the byte as a value from 0 to 255 and throws at the end of the stream instead of
     * returning -1.
     */
    override fun readUInt8(): Short {
        val value = (__value as InputStream).read()
        if (value == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return value.toShort()

    }

    override fun toString(): String = when (__tag) {
        0 -> "Bradford"
        8 -> (__value as String)
        else -> super.toString()
    }


    override fun getScrollFactor(): Float =
        -(__value as NestedScrollView).getVerticalScrollFactorCompat()

    /**
     * A zero velocity returns false and changes nothing. Otherwise any running scroll is stopped
     * first and the velocity is truncated, so 12.9 becomes 12.
     */
    override fun startFling(velocity: Float): Boolean {
        return if (velocity != 0f) {
            this.stopScroll()
            val view = (__value as NestedScrollView)
            view.e(velocity.toInt())
            true
        } else false
    }

    override fun stopScroll() {
        (__value as NestedScrollView).e.abortAnimation()
    }

    /**
     * The uri's last path segment is matched as video_id; the cursor may be null, and the caller
     * must close it.
     */
    override fun query(uri: Uri): Cursor? {
        val args = arrayOf(uri.lastPathSegment)
        val projection = (__value as ContentResolver)
            .query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                "kind = 1 AND video_id = ?",
                args,
                null
            )

        return projection;
    }

    override fun handle(input: ProcessInput): Any? =
        (__value as InputProcessor).delegate.process(input)

    override fun lookup(style: StyleContext): Any? =
        Resolver.resolve(StoreReader((__value as ValueSource).store, 0), style)

    override fun build(registry: LoaderRegistry): DataLoader =
        OptionsModelLoader((__value as LoaderOptions), 1)

    /**
     * __value must be the ObserverHolder that the three observer callbacks forward to.
     */
    override fun onSubscribe(handle: ResourceHandle) {
        DisposalHelper.attach((__value as ObserverHolder), handle)
    }

    /**
     * Big-endian: the bytes 0x01 then 0x02 give 258, and either read can throw at the end of the
     * stream.
     */
    override fun readUInt16(): Int =
        (readUInt8().toInt() shl 8) or (readUInt8().toInt())

    override fun transcode(bitmap: DataResource?, options: TranscodeOptions?): DataResource? {
        val resources = (__value as Resources)
        return bitmap?.let { LazyDrawableResource(resources, it) }
    }

    /**
     * Needs a CoverABTest in __value (tag 26), which is passed to each ContentEvent; with no ids
     * it returns an empty list without querying.
     */
    suspend fun fetchStories(namespace: ArrayList<*>): Serializable {
        val objectIdsList: List<*> = CollectionsKt.B0(CollectionsKt.E0(namespace))
        var query: ParseQuery<ParseObject>? = null
        if (!objectIdsList.isEmpty()) {
            query = ParseQuery<ParseObject>("Story")
            // The limit equals the id count and only four keys are fetched; the network is tried
            // first, then the cache.
            query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE
            query.limit = objectIdsList.size
            query.whereContainedIn("objectId", objectIdsList)
            query.selectKeys(ListFactory.fromArray(arrayOf("textId", "coverImage", "shortAuthor", "contentType")))
        }
        if (query == null) {
            return CollectionsKt2.EMPTY
        }
        try {
            val found: Iterable<ParseObject?> = query.findInBackground().await()
            val stories = ArrayList<ContentEvent>(CollectionSizes.sizeOrDefault(found, 10))
            for (story in found) {
                stories.add(ContentEvent(Objects.requireNonNull(story), __value as CoverABTest))
            }
            return stories
        } catch (e: CancellationException) {
            query.cancel()
            throw e
        }
    }

    /**
     * If the guard refuses the page for the current state, function is never passed on.
     */
    fun postNavigation(page: BaseFragment, function: Function0<Any?>) {
        val state = fenbenor.me.services.ServiceLocator.currentState()
        val activity = __value as MainActivity
        if (!activity.navigationGuard().allows(state, page)) {
            return
        }

        val binding = activity.binding
        val root: View = binding.coordinator as CoordinatorLayout
        // Posting defers the work to a later turn of the UI thread's queue and carries the state
        // read at check time.
        root.post(TaggedRunnable(10, this, state, page, function))
    }
}
