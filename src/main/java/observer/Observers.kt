// The confirmation-help controller's collectors under the names it imports: observe takes each one-off event of a
// channel while the screen is shown (events' CollectEvents); observeAsUiState shows a flow's values mapped, from an
// initial one.
package observer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import events.CollectEvents
import flowcompose.subscribeAsState
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ReceiveChannel<T>.observe(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T, R> Flow<T>.observeAsUiState(initial: R, transform: (T) -> R): State<R> = subscribeAsState(this, initial, transform)
