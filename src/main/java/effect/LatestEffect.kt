// The notice collector (events.CollectEvents) under the names the sign-in screens import from here.
package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ReceiveChannel<T>.LatestEffect(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T> CollectEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(effects, action)

/** The same for a flow of one-off events: each value, while the caller is in the composition. */
@Composable
fun <T> CollectEffect(effects: Flow<T>, action: suspend (T) -> Unit) {
    val current by rememberUpdatedState(action)
    LaunchedEffect(effects) { effects.collect { current(it) } }
}
