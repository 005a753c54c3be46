package unnamed

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/*
 * The types that SwitchLambda2's kinds cast their target and argument to. Only kind 17 (the
 * listened-episodes field of the Parse user) is built by the tree; the other kinds are lambdas of
 * other versions or of the libraries, written here as the members the kinds call.
 */

/** The callback of the task form of the constructor (ignored: such tasks run kind 14). */
interface TaskCallback

/** Kind 0: the owner and the event that a MultiTask of kind 1 is built from. */
interface ItemOwner

interface ItemEvent

/** Kind 1: the app-name string that the branded build shows (the default app name here). */
object AppBranding {
    @JvmField
    val appNameRes: Int = fenbenor.me.R.string.app_name
}

/** Kind 4: a size worked out from an optional value. */
interface SizeCalculator {
    fun calculate(value: Int?): Any?
}

/**
 * Kinds 6, 7 and 13 are DisposableEffect bodies: what they register (a listener, an observer, a
 * shown dialog) is undone when the effect leaves the composition.
 */
class MultiDisposable(@JvmField val target: Any?, @JvmField val kind: Int) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        when (val host = target) {
            is ListenerHost -> host.removeListener()
            is ObserverHost -> host.removeObserver()
            is Dialog -> host.dismiss()
        }
    }
}

/** Kind 6's host: its listener is removed on dispose. */
interface ListenerHost {
    fun removeListener()
}

/** Kind 7's host: its observer is removed on dispose. */
interface ObserverHost {
    fun removeObserver()
}

/** Kind 13's dialog: shown, then dismissed on dispose. */
typealias AppDialog = Dialog

/** Kind 8: the item at a position, made with the provider's config. */
interface PageProvider {
    val config: Any?
    fun itemAt(position: Int?, config: Any?): Any?
}

/** Kind 11: an item made for a position. */
interface ItemFactory {
    fun create(position: Int?): Any?

    companion object {
        /** LambdaDispatcher's kind 25: a remembered notice channel read as a flow (the sign-in screens' notices). */
        @JvmStatic
        fun create(notices: ItemSource): kotlinx.coroutines.flow.Flow<ru.evtatia.sdk.guiCompose.views.notice.NoticeItem> =
            notices.receiveAsFlow()
    }
}

/** Kind 12: the animated fraction that scales a layer (Compose's Animatable of a float). */
typealias AnimatedValue = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

fun AnimatedValue.currentValue(): Float = value

/** Kind 12's extents: the animated fraction of the layer's unscaled extent, from the centre. */
object LayerMath {
    val DEFAULT_ORIGIN: androidx.compose.ui.graphics.TransformOrigin = androidx.compose.ui.graphics.TransformOrigin.Center

    @JvmStatic
    fun targetExtent(layer: LayerScope, fraction: Float): Float = baseExtent(layer, fraction) * fraction

    @JvmStatic
    fun baseExtent(layer: LayerScope, fraction: Float): Float = layer.size.width
}

fun LayerScope.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun LayerScope.setOrigin(origin: androidx.compose.ui.graphics.TransformOrigin) {
    transformOrigin = origin
}

/** Kind 15: a serializer whose descriptor carries its class's annotations. */
interface AnnotatedSerializer {
    val annotations: List<Annotation>
}

/** Kind 16: a list submitted to an adapter. */
interface ListUpdater {
    fun submit(items: List<*>?)

    companion object {
        @JvmStatic
        fun apply(updater: ListUpdater, items: List<*>?): Unit = updater.submit(items)
    }
}

/** Kind 18: a sign-in's result (the user, its token and provider, and whether it was cached). */
interface LoginResult {
    val user: Any?
    val token: String
    val provider: String?
    val isCached: Boolean
}

/** Kind 19: the action run when a save reported no exception (SwitchLambda2 imports it as `Action`; that name is the search rows' clear button). */
interface SavedAction {
    fun invoke()
}

/** Kind 21: an adapter whose row 0 shows the screen's header while there is one. */
abstract class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var headerState: Any? = null

    companion object {
        @JvmStatic
        fun showsHeader(header: Any?): Boolean = header != null
    }
}

/** Kind 23: a polymorphic serializer's base class and annotations. */
interface PolymorphicBase {
    val baseClass: KClass<*>
    val annotations: List<Annotation>
}

/** Kind 23's look-up of the built-in String serializer. */
object SerializerLookup {
    @JvmStatic
    fun stringSerializer(companion: String.Companion) = String.serializer()
}

/** The built-in String serializer's descriptor. */
object StringDescriptorHolder {
    @JvmField
    val DESCRIPTOR: SerialDescriptor = String.serializer().descriptor
}

fun CommonUtils.logDebug(tag: String, message: String) {
    Log.d(tag, message)
}

/** Kind 25's first scroll runs before the list's next draw. */
object ViewTasks {
    @JvmStatic
    fun runOnPreDraw(view: View, action: Runnable) {
        OneShotPreDrawListener.add(view, action)
    }
}

/** Kind 26: a buffer that events are offered to. */
interface EventBuffer {
    fun offer(event: Any?): Boolean
}

/** Kind 2: the preferences being migrated (DataStore's mutable preferences) and their keys. */
typealias ChannelRegistry = androidx.datastore.preferences.core.MutablePreferences

typealias SubscriptionKey = androidx.datastore.preferences.core.Preferences.Key<Any>

fun androidx.datastore.preferences.core.MutablePreferences.snapshot(): Map<androidx.datastore.preferences.core.Preferences.Key<*>, Any> = asMap()

fun <T> androidx.datastore.preferences.core.MutablePreferences.store(key: androidx.datastore.preferences.core.Preferences.Key<T>, value: T) {
    set(key, value)
}

/** Kind 23: a descriptor built from its name, kind and type parameters. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
fun CommonUtils.buildDescriptor(name: String, kind: kotlinx.serialization.descriptors.SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
    kotlinx.serialization.descriptors.buildSerialDescriptor(name, kind, *typeParameters)

val KindConstants.CONTEXTUAL: kotlinx.serialization.descriptors.SerialKind get() = kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL

/**
 * Kind 27: the recomposer's shutdown when its effect job completes (Compose's Recomposer keeps this
 * state internal): its lock, runner job, state, pending work and close cause.
 */
interface CompositionScheduler {
    val stateLock: Any
    val runnerJob: kotlinx.coroutines.Job?
    val stateFlow: kotlinx.coroutines.flow.MutableStateFlow<SchedulerState>
    var workContinuation: kotlin.coroutines.Continuation<Unit>?
    var closeCause: Throwable?
}

enum class SchedulerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

fun Exceptions.cancellation(message: String, cause: Throwable?): java.util.concurrent.CancellationException =
    kotlinx.coroutines.CancellationException(message, cause)

fun kotlinx.coroutines.Job.cancelWith(cause: java.util.concurrent.CancellationException) = cancel(cause)

/** Also PurchaseManagerTypes' completion handler. */
fun kotlinx.coroutines.Job.onCompletion(handler: (Throwable?) -> Unit) = invokeOnCompletion(handler)

/**
 * Kinds 5 and 9: the lazy list's and grid's scroll by a drag (Compose keeps these members internal):
 * stand-ins that hold nothing pending, so a drag is reported consumed and the list does not move.
 */
interface ListMeasureResult {
    fun shiftedBy(delta: Int, updateAnimations: Boolean): ListMeasureResult?
}

var androidx.compose.foundation.lazy.LazyListState.pendingScrollDelta: Float
    get() = 0f
    set(value) {}

val androidx.compose.foundation.lazy.LazyListState.measureResultState: State<ListMeasureResult?>
    get() = androidx.compose.runtime.mutableStateOf(null)

val androidx.compose.foundation.lazy.LazyListState.isLookingAhead: Boolean get() = false

var androidx.compose.foundation.lazy.LazyListState.approachResult: ListMeasureResult?
    get() = null
    set(value) {}

fun androidx.compose.foundation.lazy.LazyListState.applyMeasureResult(result: ListMeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {}

val androidx.compose.foundation.lazy.LazyListState.remeasureTrigger: MutableState<Unit>
    get() = androidx.compose.runtime.mutableStateOf(Unit)

fun androidx.compose.foundation.lazy.LazyListState.notifyScrolled(delta: Float, result: ListMeasureResult?) {}

val androidx.compose.foundation.lazy.LazyListState.remeasureHandle: androidx.compose.ui.layout.Remeasurement? get() = null

fun androidx.compose.foundation.lazy.LazyListState.currentMeasureResult(): ListMeasureResult? = null

/** Kind 9's grid: Compose's LazyGridState, with the same stand-ins as the list. */
typealias GridScrollState = androidx.compose.foundation.lazy.grid.LazyGridState

fun androidx.compose.foundation.lazy.grid.LazyGridState.canScrollBackward(): Boolean = canScrollBackward

fun androidx.compose.foundation.lazy.grid.LazyGridState.canScrollForward(): Boolean = canScrollForward

var androidx.compose.foundation.lazy.grid.LazyGridState.pendingScrollDelta: Float
    get() = 0f
    set(value) {}

var androidx.compose.foundation.lazy.grid.LazyGridState.isScrolling: Boolean
    get() = isScrollInProgress
    set(value) {}

val androidx.compose.foundation.lazy.grid.LazyGridState.measureResultState: State<GridMeasureResult?>
    get() = androidx.compose.runtime.mutableStateOf(null)

val androidx.compose.foundation.lazy.grid.LazyGridState.isLookingAhead: Boolean get() = false

var androidx.compose.foundation.lazy.grid.LazyGridState.approachResult: GridMeasureResult?
    get() = null
    set(value) {}

fun androidx.compose.foundation.lazy.grid.LazyGridState.applyMeasureResult(result: GridMeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {}

val androidx.compose.foundation.lazy.grid.LazyGridState.remeasureTrigger: MutableState<Unit>
    get() = androidx.compose.runtime.mutableStateOf(Unit)

fun androidx.compose.foundation.lazy.grid.LazyGridState.notifyScrolled(delta: Float, result: GridMeasureResult?) {}

val androidx.compose.foundation.lazy.grid.LazyGridState.remeasureHandle: androidx.compose.ui.layout.Remeasurement? get() = null

fun androidx.compose.foundation.lazy.grid.LazyGridState.currentMeasureResult(): GridMeasureResult? = null

/** A measured grid that can be shifted by whole pixels (null where it must be measured again). */
interface GridMeasureResult {
    fun shiftedBy(delta: Int, updateAnimations: Boolean): GridMeasureResult?
}

/** Kind 25: the shelves picked, without the missing ones. */
fun <T : Any> ArrayUtils.Companion.compact(array: Array<out T?>): List<T> = array.filterNotNull()
