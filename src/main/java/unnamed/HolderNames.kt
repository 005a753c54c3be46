package unnamed

import android.media.metrics.LogSessionId
import android.content.Context
import android.util.Log
import androidx.compose.material.LocalContentAlpha
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import fenbenor.me.services.PollCompletion
import kotlinx.serialization.KSerializer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

// Names the decompiled files give library classes, and the lost
// classes written from their callers.

/** The content scope of a navigation destination and of AnimatedContent (navigation-compose's composable(route)). */
typealias ContentScope = androidx.compose.animation.AnimatedContentScope

/**
 * The drag-and-drop session's start event as the target traversals capture it (DragTargetResetTraversal,
 * DropTargetFilter: the event whose position in root picks the target).
 */
typealias ComponentHolder = androidx.compose.ui.draganddrop.DragAndDropEvent

/** The owner whose `lifecycle` the lifecycle helpers read (repeatCoroutine, the disposable observer). */
typealias LifecycleHolder = LifecycleOwner

/** A lazily made value, read through `value` (LineIterator's reader). */
typealias LazyInitializer = Lazy<Any?>

/** The thread-safety modes of `lazy` (its callers name PUBLICATION). */
typealias LazyInitMode = LazyThreadSafetyMode

/** A child of the row and column intrinsic measure policies. */
typealias IntrinsicChild = androidx.compose.ui.layout.IntrinsicMeasurable

/** The drag-and-drop target traversals' log. */
object DragLog {
    @JvmStatic
    fun warn(message: String) {
        Log.w("DragAndDrop", message)
    }
}

/** An exhausted iterator's `next()`: there is no next element. */
fun Failures.Companion.onExhausted(): Nothing = throw NoSuchElementException()

/**
 * The base of a sealed family of entity values (the tooltip modality's modal and non-modal holders, DefaultBase).
 * Subclasses call the no-argument constructor; DefaultBase the one with the constructor marker (null).
 */
abstract class BaseHolder protected constructor() {
    @Suppress("UNUSED_PARAMETER")
    protected constructor(marker: Any?) : this()
}

/** PollCompletion's serializer, made once on first use. */
object PollCompletionSerializerHolder {
    @JvmField
    val cachedSerializer: Lazy<KSerializer<PollCompletion>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { PollCompletion.serializer() }
}

/** The first poll's save status serializer (PollSaveState's), made once on first use. */
object PollSaveStateSerializerHolder {
    @JvmField
    val cachedSerializer: Lazy<KSerializer<FirstPollStatus>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<FirstPollStatus>() }
}

/** Material's content alpha local, under both names its readers use. */
object ContentAlphaHolder {
    @JvmField
    val current = LocalContentAlpha

    @JvmField
    val localContentAlpha = LocalContentAlpha
}

/** The process's lifecycle owner (ProcessLifecycleOwner), as LocalPushReceiver asks whether the app is in front. */
object ProcessLifecycleHolder {
    val instance: LifecycleOwner get() = ProcessLifecycleOwner.get()
}

/**
 * A player's log session id on API 31 and later (LogSessionIdHolder): none until a session is given.
 * The constructor's argument is the decompiled call's kind and is not read.
 */
class IdHolder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    var value: Any? = LogSessionId.LOG_SESSION_ID_NONE
}

/** The text input node's layout coordinates (its `transformScopeState`), which localToScreen maps through. */
typealias TransformScope = androidx.compose.ui.layout.LayoutCoordinates

/** A 4x4 matrix over its float array `values` (localToScreen's argument). */
typealias FloatArrayHolder = androidx.compose.ui.graphics.Matrix

/** An animation frame's scope (animation-core's AnimationScope), as the frame callbacks build it each tick. */
typealias FrameScope<T> = androidx.compose.animation.core.AnimationScope<T, androidx.compose.animation.core.AnimationVector>

/** The sequence builder's scope (the job's children walk yields through it). */
typealias YieldScope = SequenceScope<Any?>

/** The receiver of the view models' launched suspend lambdas (ContentLoader, CounterCollector). */
typealias WorkScope = kotlinx.coroutines.CoroutineScope

/** The receiver of a pointer-input block (CoroutineTask3's gesture loop). */
typealias InputScope = androidx.compose.ui.input.pointer.PointerInputScope

/** The runtime's CompositionLocalProvider for one value (the tree's Java bridge), as ComposeSwitchLambda calls it. */
typealias ProviderScope = CompositionLocalHelper

/** A row's content scope (its `weight` modifier), as the top bar's title row takes it. */
typealias WeightScope = androidx.compose.foundation.layout.RowScope

/** A material chip's content scope (its content is a row). */
typealias ChipScope = androidx.compose.foundation.layout.RowScope

/** A coroutine scope made from a context (the audio playback callback's main-thread supervisor scope). */
typealias BoundScope = kotlinx.coroutines.CoroutineScope

/** The coroutine intrinsics as a static face: a continuation's intercepted form (its dispatcher's). */
object IntrinsicsUtils {
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}

/** The application context the app keeps (AppUtils.appContext), as the log-out step hands it to VK ID. */
object AppContextHolder {
    @JvmStatic
    fun getAppContext(): Context = AppUtils.appContext
}

/**
 * A row of the player controls' settings sub-lists (media3's private SubSettingViewHolder): its text and its check
 * mark, from exo_styled_sub_settings_list_item.
 */
open class SubSettingViewHolder(itemView: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    @JvmField
    val textView: android.widget.TextView = itemView.findViewById<android.widget.TextView>(androidx.media3.ui.R.id.exo_text)!!

    @JvmField
    val checkView: android.view.View = itemView.findViewById<android.view.View>(androidx.media3.ui.R.id.exo_check)!!

    init {
        if (android.os.Build.VERSION.SDK_INT < 26) itemView.isFocusable = true
    }
}

/** The same row as the track selection adapter names it: its text as `label`, its check mark as `check`. */
class SubSettingsViewHolder(itemView: android.view.View) : SubSettingViewHolder(itemView) {
    @JvmField
    val label: android.widget.TextView = textView

    @JvmField
    val check: android.view.View = checkView
}
