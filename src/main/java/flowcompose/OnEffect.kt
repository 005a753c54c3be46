// The phone-country picker's collectors under the names it imports: OnEffect takes each one-off event of a channel
// while the screen is shown; mapState shows a flow's values mapped, from an initial one.
package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ReceiveChannel<T>.OnEffect(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T, R> Flow<T>.mapState(initial: R, transform: (T) -> R): State<R> = subscribeAsState(this, initial, transform)
