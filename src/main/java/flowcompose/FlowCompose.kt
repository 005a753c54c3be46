// The QR sign-in screens' collectors: collectEffects takes each one-off event of a channel while the screen is shown,
// subscribeAsState shows a flow's values mapped, from an initial one.
package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T> collectEffects(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(effects, action)

@Composable
fun <T, R> subscribeAsState(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> =
    remember(flow, transform) { flow.map(transform) }.collectAsState(initial)
