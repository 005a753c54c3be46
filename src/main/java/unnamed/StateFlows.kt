package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/** The published session state as a state flow. */
object StateFlows {
    @JvmStatic
    fun create(initial: SessionState): MutableStateFlow<SessionState> = MutableStateFlow(initial)
}

/** Sets the value; with an expected value, only when the flow still holds it. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, value: T): Boolean =
    if (expected == null) {
        this.value = value
        true
    } else {
        compareAndSet(expected, value)
    }

object CoroutineAsync {
    @JvmStatic
    fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}

object FlowTerminals {
    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.first()
}

/**
 * The session states of a store that a waiter wants: kinds 3 and 4 both pass only ready states
 * (the store's awaitState and awaitValue).
 */
class StateFlowFilter(private val source: Flow<SessionState>, private val kind: Int) :
    Flow<SessionState> by source.filter({ kind in 3..4 && it is ReadySessionState })
