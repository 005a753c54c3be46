// The sign-in controllers' collectors under the names they import from here: each value of a flow (or each item of
// a channel) handed to an action while the caller is in the composition, and a flow's values mapped and held as
// state (initial until the first arrives).
package composeutils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    LaunchedEffect(flow, action) { flow.collect { action(it) } }
}

@Composable
fun <T> CollectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

@Composable
fun <T> CollectFlow(channel: ReceiveChannel<T>, action: suspend (T) -> Unit) {
    LaunchedEffect(channel, action) { for (item in channel) action(item) }
}

@Composable
fun <T> collectFlow(channel: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectFlow(channel, action)

@Composable
fun <T, R> collectAsMappedState(flow: Flow<T>, initialState: R, mapper: (T) -> R): State<R> =
    remember(flow) { flow.map(mapper) }.collectAsState(initialState)

@Composable
fun <T, R> collectMappedAsState(flow: Flow<T>, initialState: R, mapper: (T) -> R): State<R> =
    collectAsMappedState(flow, initialState, mapper)

@Composable
fun <T, R> collectMappedState(flow: Flow<T>, initialState: R, mapper: (T) -> R): State<R> =
    collectAsMappedState(flow, initialState, mapper)
