// The compiled screens' collectors under the name they call (unnamed.FlowCollectors): a screen's effects handed to
// its suspend handler while it is in the composition, and its store's states mapped and held as state.
@file:JvmName("FlowCollectors")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
@Composable
fun collectEffects(effects: SharedEventFlow, handler: Function2<*, *, *>) =
    composeutils.collectFlow(effects.flow, handler as suspend (Any?) -> Unit)

@Suppress("UNCHECKED_CAST")
@Composable
fun collectAsMappedState(states: Flow<*>, initialState: Any?, mapper: Function1<*, *>): State<Any?> =
    collect.FlowCollectors.collectAsMappedState(states as Flow<Any?>, initialState, mapper as (Any?) -> Any?)
