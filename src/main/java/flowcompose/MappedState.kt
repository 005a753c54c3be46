// The phone entry controller's state collector under the name it imports: a flow's values mapped, from an initial one
// (also as an extension of the flow, as the login entry calls it).
package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

@Composable
fun <T, R> collectAsMappedState(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> = subscribeAsState(flow, initial, transform)

@Composable
@JvmName("collectAsMappedStateOf")
fun <T, R> Flow<T>.collectAsMappedState(initial: R, transform: (T) -> R): State<R> = subscribeAsState(this, initial, transform)
