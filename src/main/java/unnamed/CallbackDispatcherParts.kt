// What CallbackDispatcher's remaining cases build or call under their names: the effects' dispose steps,
// the sheet's settle after a fling, the outlined field's label cutout, the feedback mail, the text context
// menu's entries, and the navigation and saveable-state hosts' pieces.
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** What an effect undoes when it leaves the composition; [kind] says which effect it belongs to. */
class DisposeCallback(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : DisposableEffectResult {

    /** A dialog host's entry: ends its transition on [first] (the dialog navigator) and drops it from [third]. */
    constructor(host: DialogNavigator, entry: NavBackStackEntry, entries: SnapshotStateList<*>) : this(host, entry, entries, -1)

    // Kind 2: [first] (a lifecycle owner) stops telling [second] (an observer) its events.
    // Kind 3: the saveable-state holder [first] keeps what [third] (the registry of key [second]) saves, and drops it.

    override fun dispose() {
        when (kind) {
            -1 -> {
                LibraryInternalCalls.transitionComplete(first as DialogNavigator, second as NavBackStackEntry)
                (third as SnapshotStateList<*>).remove(second)
            }
            2 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            3 -> {
                val holder = first as StateHolderRegistry
                val saved = (third as SaveableStateRegistry).performSave()
                if (saved.isEmpty()) holder.savedStates.remove(second) else holder.savedStates[second] = saved
                holder.registries.remove(second)
            }
        }
    }
}

/** Tells [onEvent] the owner each time the lifecycle reaches [event]; what it returns is kept in [result]. */
class LifecycleEventCallback(
    val event: Lifecycle.Event,
    val result: Ref.ObjectRef<Any?>,
    val onEvent: (Any?) -> Any?,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) result.element = onEvent(source)
    }
}

/** The saveable-state holder's registries by key and the states saved for keys not shown now. */
interface StateHolderRegistry {
    val registries: MutableMap<Any?, Any?>
    val savedStates: MutableMap<Any?, Any?>
}

/** The fragment navigator's pending operations (fragment tag pairs) and the view-lifecycle observer it makes per entry. */
interface FragmentObserverRegistry {
    val taggedEntries: List<Any?>
    val observerFactory: (Any?) -> Any?
}

/** "Key ... was used multiple times": the failure of a key given twice. */
fun Preconditions.fail(key: Any?, middle: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + key + middle)

/** Settles a Material 3 sheet at the anchor that a fling of [velocity] leads to. */
class SettleTask(
    @JvmField val sheet: SheetState,
    @JvmField val velocity: Float,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<*> = SettleTask(sheet, velocity, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as SettleTask).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                val outcome = LibraryInternalCalls.settle(sheet, velocity, this as Continuation<Unit>)
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) return outcome
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/** After the sheet settled: when it is no longer visible, [onHidden] runs. */
class CompletionCallback(val sheet: SheetState, val onHidden: () -> Any?, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!sheet.isVisible) onHidden()
    }
}

/** A length in dp as pixels. */
fun Density.toPx(dp: Float): Float = dp * density

/** The padding at the start and the end of a layout direction, in dp. */
fun PaddingValues.start(layoutDirection: LayoutDirection): Float = calculateStartPadding(layoutDirection).value
fun PaddingValues.end(layoutDirection: LayoutDirection): Float = calculateEndPadding(layoutDirection).value

val ContentDrawScope.drawScope: DrawScope get() = this

/** The draw area's size, packed (float bits, width high). */
fun DrawScope.size(): Long = size.packedSize

/** Ends a transformed drawing: restores the canvas and the size the drawing had before. */
object DrawTransforms {
    @JvmStatic
    fun restoreAfter(context: DrawContext, previousSize: Long) {
        context.canvas.restore()
        context.size = Size(Float.fromBits((previousSize shr 32).toInt()), Float.fromBits(previousSize.toInt()))
    }
}

/** Where the feedback mail goes: no address is kept in the tree, so the mail app asks for one, as the contact dialog's does. */
object SupportContacts {
    const val FEEDBACK_EMAIL: String = ""
}

/** The feedback mail's address: the given address, the subject, and the user's text with whether they have a subscription. */
object FeedbackUriBuilder : (Any?, Any?, Any?, Any?) -> Any? {
    val INSTANCE: FeedbackUriBuilder get() = this

    override fun invoke(subscribed: Any?, text: Any?, email: Any?, subject: Any?): Any? =
        "mailto:" + email + "?subject=" + Uri.encode(subject as String?) +
            "&body=" + Uri.encode(text.toString() + "\n\npremium: " + subscribed)
}

/** An activity result's receiver that hands a successful result's data on with the request it answers. */
interface PickerLauncher {
    fun handleResult(context: Context, request: Any?, data: android.content.Intent)
}

/** A request to an activity for a result. */
interface PickerRequest

/** The binding of a value that lives as long as its scope: the scope, the key it is kept under, how it is made. */
interface ScopedSingletonBinding {
    val scope: DiScopeHandle
    val key: Any
    val creator: (Any?) -> Any?
}

/** A scope's registry of the values made in it. */
interface DiScopeHandle {
    val registry: Any?
}

/** The values a scope keeps by key, and the lock they are made under. */
interface ScopeValues {
    val lock: Any
    val factories: MutableMap<Any, () -> Any?>
}

/** The context a scoped binding is asked in: the DI owner that asks. */
interface ScopedBindingContext {
    val owner: org.kodein.di.DIAware
}

/** What a scoped value's creator gets: the context it was asked in. */
class ScopedContext(val context: Any?)

/** Merges the selections of several selectables into one. */
interface SelectionMerger {
    fun merge(values: List<*>): Any?
}

/** Hears a selection change (the previous and the new selection). */
interface SelectionChangeListener {
    fun onChange(previous: Any?, selection: Any?)
}
