// Stand-in for the library internals (Compose's draw, drag, input and font-resolver pieces, registries and their disposers) that DispatchLambda3's library cases call, joined to LambdaSwitch's names for the same pieces: only the members called.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.platform.AndroidTypeface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Cases 0, 3, 25: a registry of handles and what undoes a registration.
typealias CancellableRegistry = HandleRegistry
typealias Registrar = HandleRegistry
typealias RegisteredWaiter = LambdaSwitchFaces.PendingEntry
typealias RegisteredTask = LambdaSwitchFaces.PendingEntry
typealias Registration = LambdaSwitchFaces.PendingEntry

/** Undoes a registration: kind 0 lets the registrar's handle go. */
class DisposeLambda(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (owner as HandleRegistry).release(item)
        }
    }
}

// Case 1: the callback that takes the updated cover.
typealias CoverResultCallback = (Any?) -> Any?

// Case 2: a running load and the call waiting for it.
typealias ObservedSession = FontLoadState
typealias SessionAwaiter = FontRequest

var FontLoadState.activeJob: Job?
    get() = activeTask
    set(value) { activeTask = value }

var FontRequest.pendingSignal: Waiter?
    get() = pendingCall
    set(value) { pendingCall = value }

fun Waiter.complete(value: Unit) = resume(value)

// Case 4: the value a change callback compares.
typealias ObservedValue = SelectedItem

// Cases 5, 6, 12: drawing a path or a highlight over the content.
typealias OutlinePath = DrawState
typealias FillBrush = Painter2
typealias PathHolder = DrawOwner
typealias OverlayNode = HighlightState

val DrawOwner.path: Outline get() = drawState
val HighlightState.overlayShown: Any? get() = pressedState
val HighlightState.overlayPinned: Any? get() = focusedState

/** DrawScope's drawing calls with the compiled default mask (DrawHelper's). */
object DrawExtensions {
    fun drawPathWithDefaults(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
        DrawHelper.drawOutline(scope, outline, brush, alpha, style, mask)

    fun drawRectWithDefaults(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, mask: Int) =
        DrawHelper.drawRect(scope, brush, topLeft, size, alpha, style, colorFilter, mask)
}

// Case 7: an observer list's holder.
typealias CallbackHost = LambdaSwitchFaces.ScopeHolder
typealias CallbackQueue = ObserverList
typealias QueuedCallback = Observer2

fun ObserverList.unregister(observer: Any?) = removeObserver(observer)

// Cases 9, 10: the input a node is asked about.
typealias PrimaryInput = Filter2
typealias SecondaryInput = Criteria

// Case 15: a conversion route: the value's type, the converters, the step and its constraint.
typealias ValueType = LambdaSwitchFaces.Route2
typealias KeyedList = LambdaSwitchFaces.CodecConfig
typealias ConversionStep = ValueTriple
typealias TypeConstraint = LambdaSwitchFaces.RouteMatcher
typealias ConverterEntry = LambdaSwitchFaces.RouteEdge

val ValueTriple.constraint: Any? get() = first
fun LambdaSwitchFaces.RouteMatcher.isSatisfiedBy(type: LambdaSwitchFaces.Route2): Boolean = matches(type)
val LambdaSwitchFaces.RouteEdge.input: LambdaSwitchFaces.RouteEdge.Side get() = from
val LambdaSwitchFaces.RouteEdge.output: LambdaSwitchFaces.RouteEdge.Side get() = to
val LambdaSwitchFaces.RouteEdge.Side.spec: LambdaSwitchFaces.RouteEdge.Side get() = this
fun LambdaSwitchFaces.RouteEdge.Side.typeMatcher(): LambdaSwitchFaces.RouteEdge.Pattern = head.pattern()
fun LambdaSwitchFaces.RouteEdge.Side.valueType(): LambdaSwitchFaces.Route2 = tail.route()
fun LambdaSwitchFaces.RouteEdge.Pattern.matches(type: LambdaSwitchFaces.Route2): Boolean = accepts(type)

// Case 16: a controller handing an event to its delegate.
typealias ResultLauncherHolder = LambdaSwitchFaces.Controller
typealias ResultTarget = LambdaSwitchFaces.Listener
typealias ResultEvent = LambdaSwitchFaces.Event

// Case 18: a drag's delta sent to a channel, an anchored offset or a listener.
typealias DragHandler = LambdaSwitchFaces.Layout2
typealias DraggableNode = LambdaSwitchFaces.DragHandler
typealias DragDelta = Offset
typealias DragAxis = Orientation
typealias DraggableTarget = LambdaSwitchFaces.Series
typealias AnchoredTarget = LambdaSwitchFaces.FlowOwner
typealias FloatRanges = MathUtil

val LambdaSwitchFaces.Layout2.mode: Int get() = type
fun Offset.Companion.scale(factor: Float, packed: Long): Long = times(factor, packed)
val LambdaSwitchFaces.Series.callbackScope: Any? get() = channel
fun LambdaSwitchFaces.Series.mapDelta(delta: Float): Float = clampDelta(delta)
val LambdaSwitchFaces.FlowOwner.anchorState: LambdaSwitchFaces.FlowOwner.Holder get() = holder
fun MutableFloatState.set(value: Float) { floatValue = value }

/** Sends a drag delta into its channel without waiting. */
object DragDispatch {
    fun send(channel: Any?, value: Any?) = ChannelSender.offer(channel, value)
}

/** A drag's plain listener: LambdaSwitch's twin case names it Callback2. */
typealias DeltaListener = LambdaSwitchFaces.Callback2

// Case 19: a list item's key.
typealias ListenerSource = LambdaSwitchFaces.Item
typealias KeyedListenerSource = LambdaSwitchFaces.Item

// Case 22: a block applied to a target.
typealias PairedCallbackHolder = LambdaSwitchFaces.Transform
typealias CallbackContext = TransformTarget

// Case 26: the font resolver's pieces (ui-text's FontFamilyResolverImpl and its adapters, internal to the library).
/** The resolver as case 26 reads it; nothing implements it, so the case never runs. */
interface FontResolverParts {
    val fontListAdapter: FontListAdapter
    val fontLoader: PlatformFontLoader
    val defaultTypefaceFactory: (FontState) -> Any?
    val platformAdapters: PlatformAdapters

    /** The font-list adapter: its typeface cache and the scope its async loads run in. */
    interface FontListAdapter {
        val typefaceCache: TypefaceCache
        val scope: CoroutineScope
    }

    /** The typeface cache: a lock, the LRU cache of loaded typefaces and the permanent one of failed loads. */
    interface TypefaceCache {
        val lock: Any
        val resultCache: Any
        val permanentCache: PermanentStore
    }

    interface PlatformFontLoader {
        val context: Context
    }

    interface PlatformAdapters {
        val familyAdapter: Any
    }
}

/** A cached typeface; null marks a failed load. */
class CachedTypeface(@JvmField val value: Any?)

typealias ImmediateTypefaceResult = ImmutableFontResult
typealias PendingTypefaceResult = AsyncFontResult
typealias LoaderBlock = LoadJobTask
typealias FontVariations = VariationFonts
typealias PlatformTypefaces = FontFactory
internal typealias DefaultFamily = DefaultFontFamily
typealias LoadedFamily = LoadedFontFamily

/** kotlinx's launch with the compiled default mask (bit 1: the context's default). */
fun CoroutineLaunch.launchWithDefaults(scope: CoroutineScope?, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
    Coroutines.launchTask(scope, context, start, block, mask)

@Suppress("UNCHECKED_CAST")
fun AsyncFontLoader(fonts: List<*>?, initialValue: Any?, request: FontState, cache: Any?, onResult: Function1<*, *>, loader: Any?) =
    AsyncFontLoadJob(fonts, initialValue, request, cache, onResult as (Any?) -> Any?, loader)

fun ResourceFonts.load(resId: Int, context: Context): Typeface = load(context, resId)!!

val ResourceFont.variation: Any? get() = variationSettings

/** The loaded family's typeface. */
val LoadedFontFamily.typefaceHolder: androidx.compose.ui.text.font.Typeface get() = typeface

/** The platform typeface an Android typeface holds. */
val androidx.compose.ui.text.font.Typeface.typeface: Any?
    get() = (this as AndroidTypeface).getNativeTypeface(FontWeight.Normal, FontStyle.Normal, FontSynthesis.None)

/** A platform family (sans-serif, serif, ...) at a weight and style. */
fun FontFactory.createNamed(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface {
    val base = Typeface.create(family.name, Typeface.NORMAL)
    val italic = style == FontStyle.Italic.value
    return if (Build.VERSION.SDK_INT >= 28) Typeface.create(base, weight.weight, italic)
    else Typeface.create(base, (if (weight.weight >= 600) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0))
}

/** The font resolver's failure. */
object FontErrors {
    val shared: FontErrors get() = this

    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

// Else case: a runnable posted on the main thread.
typealias MainThreadScheduler = MainThreadExecutor
typealias ScheduledRunnable = Runnable

// Case 20: components ordered for their holder (Sorter's).
typealias TranslationDao = LambdaSwitchFaces.ComponentHolder
typealias TranslationStore = Sorter

fun Sorter.Companion.insertTranslations(holder: Any?, sorter: Sorter, items: List<*>?): List<*> = Sorter.arrange(holder, sorter, items as List<*>)
