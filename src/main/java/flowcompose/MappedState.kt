// The phone entry controller's state collector under the name it imports: a flow's values mapped, from an initial one.
package flowcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

@Composable
fun <T, R> collectAsMappedState(flow: Flow<T>, initial: R, transform: (T) -> R): State<R> = subscribeAsState(flow, initial, transform)
