package unnamed

import androidx.compose.animation.core.AnimationSpec as LibraryAnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.LocalContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.android.closestDI

// State names: the composition's DI container and the remembered look-up the reader settings and
// the ad banner take from it (Kodein's rememberInstance written out), the theme's locals, the state flows SPay's
// view models and the tooltip's long press make (kotlinx's MutableStateFlow, which the shrinker built in place), the
// thread-local key and the subcompose layout's state.

/** The container a decompiled composable takes its look-ups from, for callers that hold the composer:
 *  currentDi() as its compiled form does it (the context's closest container, remembered per context). */
object ScopeLocals {
    @JvmStatic
    fun current(composer: Composer): DI {
        val context = composer.consume(LocalContext)
        return composer.cache(composer.changed(context)) { closestDI(null, context) }
    }

    @JvmStatic
    fun currentScope(composer: Composer): DI = current(composer)
}

/** The remembered look-up as the reader settings read it: a `by` on it gives the lazy look-up (InjectionFactory's),
 *  whose value is the instance. */
class RememberedDelegate(val lookup: Lazy<Any>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Lazy<Any> = lookup
}

/** The theme's composition locals (the confirmation-help screen reads its sizes through LocalProviders.dimens). */
typealias LocalProviders = ThemeLocals

/** MutableStateFlow(value), as SPay's status view model and the tooltip's long press make their flags. */
object MutableStates {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> of(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

typealias MutableValues = MutableStates

/** The state flow's implementation, as the long press's reset names it. */
typealias MutableValueImpl = MutableStateFlow<Any?>

/** StateFlowImpl's updateState: with no expected value the new one is set, else only over the expected one. */
fun MutableValueImpl.updateState(expected: Any?, newValue: Any?): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected, newValue)

/** The coroutine context key of a thread-local element. */
typealias ThreadLocalKey = ThreadLocalContextKey

/** A subcompose layout's state, as the slot layouts' restart block casts it. */
typealias SlotState = SubcomposeLayoutState

// State, value and animation names that stand for public library classes: each joined to the
// library's class for the Kotlin callers that name it so (their members and callers decide which).

/** A read-only snapshot state read through `.value` (a remembered state, the picker's shown flag, a derived value). */
typealias ValueState = State<Any?>

/** grpc's channel connectivity (IDLE, CONNECTING, READY, TRANSIENT_FAILURE, SHUTDOWN) as the subchannel code names it. */
typealias ChannelState = io.grpc.ConnectivityState

/** The animated-visibility states an enter/exit transition runs between (PreEnter, Visible, PostExit). */
typealias VisibilityState = androidx.compose.animation.EnterExitState

/** The holder of saveable states by key, whose state the back-stack entry's view model removes when cleared. */
typealias SaveableStateHolder = androidx.compose.runtime.saveable.SaveableStateHolder

/** The float spec an animatable's `animateTo` takes (the progress and discount animations). */
typealias MotionSpec = LibraryAnimationSpec<Float>

/** The job a latest-value collector (ChildCancellingCollector) cancels and joins before it launches the next. */
typealias TaskState = kotlinx.coroutines.Job

/** Paging's failed load state, which a hint load (HintLoadCoroutine) leaves in place rather than mark incomplete. */
typealias FailedState = androidx.paging.LoadState.Error

/** The row policy's main-axis spec (PairedPolicies' first): a horizontal arrangement. */
typealias PrimarySpec = androidx.compose.foundation.layout.Arrangement.Horizontal

/** The row policy's cross-axis spec (PairedPolicies' second): a vertical alignment. */
typealias SecondarySpec = androidx.compose.ui.Alignment.Vertical

/** The row's default main-axis spec, for which the shared default policy is used: start. */
object PrimarySpecs {
    @JvmField
    val DEFAULT: PrimarySpec = androidx.compose.foundation.layout.Arrangement.Start
}

/** The row's default cross-axis spec, for which the shared default policy is used: top. */
object SecondarySpecs {
    @JvmField
    val DEFAULT: SecondarySpec = androidx.compose.ui.Alignment.Top
}

/**
 * A press (foundation's PressInteraction.Press): the interaction counters (StatusCounterCollector) count it as one
 * opened, and the ripple node (PagingCollector) starts an effect for it.
 */
typealias ItemState = androidx.compose.foundation.interaction.PressInteraction.Press
