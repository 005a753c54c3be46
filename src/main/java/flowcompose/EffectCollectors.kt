package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

// The sign-in controllers' effect collectors under the names the phone and login controllers import: CollectEffect
// and CollectEffects take each one-off event of a channel while the screen is shown (events' CollectEvents).

@Composable
fun <T> CollectEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(effects, action)

@Composable
fun <T> ReceiveChannel<T>.CollectEffects(action: suspend (T) -> Unit) = CollectEvents(this, action)

// The wait-confirmation sheet's collectors under the names it imports: subscribe takes each one-off
// event of a channel while the sheet is shown (events' CollectEvents); collectMappedAsState shows a flow's values
// mapped, from an initial one.

@Composable
fun <T> ReceiveChannel<T>.subscribe(action: suspend (T) -> Unit) = CollectEvents(this, action)

@Composable
fun <T, R> Flow<T>.collectMappedAsState(initial: R, transform: (T) -> R): State<R> =
    subscribeAsState(this, initial, transform)
