// The screens' names for Compose's state holders (androidx.compose.runtime: MutableState and its kin) and
// for pieces of the snapshot system, as the decompiled files name them.
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A remembered mutableStateOf(...) as the screens and the merged lambdas cast to it (PurchaseManager's
 *  state flows under this name are kotlinx's MutableStateFlow, imported under it there). */
typealias MutableStateHolder = MutableState<Any?>

/** A state that is only read (a derived or remembered-updated state), as the slide and drag lambdas name it. */
typealias OffsetState = State<Any?>

/** mutableIntStateOf(...)'s state under its own name, which the files here use without an import. */
typealias MutableIntState = androidx.compose.runtime.MutableIntState

/** A drag offset's reset: its float state's value set. */
fun OffsetState.setOffset(value: Float) {
    (this as MutableFloatState).floatValue = value
}
