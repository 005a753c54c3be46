// The release build's short names for the sign-in screens' collectors: r takes each event of a channel or flow
// while the screen is shown (as events.CollectEvents), s shows a flow's values mapped, from an initial one.
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T> r(events: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(events, action)

@Composable
@JvmName("rOf")
fun <T> ReceiveChannel<T>.r(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T> Flow<T>.r(action: suspend (T) -> Unit) {
    val current by rememberUpdatedState(action)
    LaunchedEffect(this) { collect { current(it) } }
}

@Composable
fun <T, R> Flow<T>.s(initial: R, transform: (T) -> R): State<R> =
    remember(this) { map(transform) }.collectAsState(initial)

/** The same collector as a member, for the screens that call it through c. */
object c {
    @Composable
    fun <T> r(events: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(events, action)

    @Composable
    fun <T, R> s(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> = flow.s(initial, transform)
}
