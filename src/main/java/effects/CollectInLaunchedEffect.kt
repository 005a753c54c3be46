// The notice collector (events.CollectEvents) under the name the login entry screen calls it by: each notice the
// channel gives goes to the collector, in a LaunchedEffect of the screen.
package effects

import androidx.compose.runtime.Composable
import events.CollectEvents as collectEvents
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> ReceiveChannel<T>.collectInLaunchedEffect(noticesCollector: suspend (T) -> Unit) = collectEvents(this, noticesCollector)
