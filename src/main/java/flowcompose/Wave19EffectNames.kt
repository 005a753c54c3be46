// The sign-in controllers' effect collectors under the names the phone and login controllers import: CollectEffect
// and CollectEffects take each one-off event of a channel while the screen is shown (events' CollectEvents).
package flowcompose

import androidx.compose.runtime.Composable
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> CollectEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(effects, action)

@Composable
fun <T> ReceiveChannel<T>.CollectEffects(action: suspend (T) -> Unit) = CollectEvents(this, action)
