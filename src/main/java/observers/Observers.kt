// The nickname screen's collectors: observe takes each one-off event of a channel while the screen is shown,
// observeAsState shows a flow's values mapped, from an initial one.
package observers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T> ReceiveChannel<T>.observe(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T, R> Flow<T>.observeAsState(initial: R, transform: (T) -> R): State<R> =
    remember(this, transform) { map(transform) }.collectAsState(initial)
