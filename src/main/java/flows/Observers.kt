// The accept-terms controller's collectors under the names it imports: observe takes each one-off event of a channel
// while the screen is shown (events' CollectEvents); observeAsState shows a flow's values mapped, from an initial one
// (each also as an extension of the channel or flow, as the aux-token controller calls them).
package flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import events.CollectEvents
import flowcompose.subscribeAsState
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> observe(events: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(events, action)

@Composable
fun <T, R> observeAsState(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> = subscribeAsState(flow, initial, transform)

@Composable
@JvmName("observeOf")
fun <T> ReceiveChannel<T>.observe(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
@JvmName("observeAsStateOf")
fun <T, R> Flow<T>.observeAsState(initial: R, transform: (T) -> R): State<R> = subscribeAsState(this, initial, transform)
