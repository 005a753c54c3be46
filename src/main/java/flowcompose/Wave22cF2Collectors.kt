// The wait-confirmation sheet's collectors under the names it imports (issue 5, wave 22c): subscribe takes each one-off
// event of a channel while the sheet is shown (events' CollectEvents); collectMappedAsState shows a flow's values
// mapped, from an initial one.
package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ReceiveChannel<T>.subscribe(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T, R> Flow<T>.collectMappedAsState(initial: R, transform: (T) -> R): State<R> =
    subscribeAsState(this, initial, transform)
