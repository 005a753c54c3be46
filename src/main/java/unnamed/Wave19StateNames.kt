// Wave 19's state names (issue 5): the composition's DI container and the remembered look-up the reader settings and
// the ad banner take from it (Kodein's rememberInstance written out), the theme's locals, the state flows SPay's
// view models and the tooltip's long press make (kotlinx's MutableStateFlow, which the shrinker built in place), the
// thread-local key and the subcompose layout's state.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import kotlin.reflect.KProperty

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
