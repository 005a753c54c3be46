// The release build's short name for the sign-in screens' state collector: s shows a flow's values mapped, from an
// initial one (mapped by the transform the screen first gave).
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T, R> Flow<T>.s(initial: R, transform: (T) -> R): State<R> =
    remember(this) { map(transform) }.collectAsState(initial)

/** The same collector as a member, for the screens that call it through c. */
object c {
    @Composable
    fun <T, R> s(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> = flow.s(initial, transform)
}
