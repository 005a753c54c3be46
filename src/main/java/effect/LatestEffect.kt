// The notice collector (events.CollectEvents) under the names the sign-in screens import from here.
package effect

import androidx.compose.runtime.Composable
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> ReceiveChannel<T>.LatestEffect(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T> CollectEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(effects, action)
