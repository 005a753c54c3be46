// The account choice controller's collectors under the name it imports (collect.FlowCollectors): each item of a
// channel (or value of a flow) handed to an action while the caller is in the composition, and a flow's values
// mapped and held as state (initial until the first arrives). They are composeutils' collectors.
package collect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

object FlowCollectors {
    @Composable
    fun <T> CollectAsEffect(channel: ReceiveChannel<T>, action: suspend (T) -> Unit) =
        composeutils.CollectFlow(channel, action)

    @Composable
    fun <T> CollectAsEffect(flow: Flow<T>, action: suspend (T) -> Unit) = composeutils.CollectFlow(flow, action)

    @Composable
    fun <T, R> collectAsMappedState(flow: Flow<T>, initialState: R, mapper: (T) -> R): State<R> =
        composeutils.collectAsMappedState(flow, initialState, mapper)
}
