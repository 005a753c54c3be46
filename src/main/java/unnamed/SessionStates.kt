package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** A state of the account session; each change of it has a new generation. */
interface SessionState {
    val generation: Long
}

/** No user is ready while the session resolves one, for [reason]. */
data class ResolvingSessionState(override val generation: Long, val reason: AuthState) : SessionState

typealias PendingSessionState = ResolvingSessionState

object StateFlows {
    fun create(value: SessionState): MutableStateFlow<SessionState> = MutableStateFlow(value)
}

object FlowTerminals {
    suspend fun <T> first(flow: Flow<T>): T = flow.first()
}

/** Sets the flow's value; [expected] is the value it replaces, null for any. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}

/**
 * The session states of [source] that a waiter wants: [id] 3 lets every settled state through (no
 * longer resolving), 4 only a ready user.
 */
class StateFlowFilter(private val source: Flow<Any?>, private val id: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            val wanted = when (id) {
                3 -> state !is ResolvingSessionState
                4 -> state is ReadySessionState
                else -> throw UnsupportedOperationException("StateFlowFilter $id")
            }
            if (wanted) collector.emit(state)
        }
    }
}
