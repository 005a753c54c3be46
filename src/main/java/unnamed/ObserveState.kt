// AuthScreensKt's name for a flow's values mapped and held as state (initial until the first value arrives).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import composeutils.collectAsMappedState
import kotlinx.coroutines.flow.Flow

@Composable
fun <T, R> observeState(flow: Flow<T>, initialState: R, mapper: (T) -> R): State<R> =
    collectAsMappedState(flow, initialState, mapper)
