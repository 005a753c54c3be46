/*
 * Keeps the account session as a versioned state flow and lets asynchronous writers publish only
 * while their version is still current. Writers pass the version they started with; tryUpdate and
 * tryUpdateSession compare it under the lock and return false once it differs. Readers suspend
 * until a state passes a filter, and awaitValue then returns the ready state's language.
 */
package unnamed

import com.parse.ParseSession
import kotlinx.coroutines.flow.MutableStateFlow

class SessionStateStore(
    val keyExtractor: (Any?) -> String
) {
    /**
     * Changed through generation; any writer holding another value gets false from both update
     * methods.
     */
    var version: Long = 0
    val stateFlow = StateFlows.create(PendingSessionState(version, AuthState.INITIALIZING))
    val state = CoroutineAsync.asStateFlow(stateFlow)
    
    val lock = Any()

    suspend fun awaitState(): Any? {
        return FlowTerminals.first(StateFlowFilter(state, 3))
    }

    suspend fun awaitValue(): String {
        // Throws IllegalArgumentException when the ready state has a null language.
        val ready = FlowTerminals.first(StateFlowFilter(state, 4)) as ReadySessionState
        return requireNotNull(ready.language)
    }

    fun tryUpdate(expectedVersion: Long, user: Any?, sessionStatus: AvailabilityState, session: Any?, payloadFresh: Boolean, language: String?): Boolean {
        synchronized(lock) {
            if (version != expectedVersion) return false
            
            val keyVal = keyExtractor(user)
            // Only publish a ready state when the user yields a non-blank key
            if (keyVal.isNotBlank()) {
                stateFlow.updateState(null, ReadySessionState(expectedVersion, user, keyVal, sessionStatus, session, payloadFresh, language))
                return true
            }
            return false
        }
    }

    fun tryUpdateSession(expectedVersion: Long, userId: String, sessionStatus: AvailabilityState, session: ParseSession?): Boolean {
        synchronized(lock) {
            if (version != expectedVersion) return false
            
            // Patches only status and session of a ready state for the same user; any other state,
            // or another userId, returns false.
            val current = stateFlow.value as? ReadySessionState ?: return false
            if (current.userId != userId) return false
            
            stateFlow.updateState(null, current.copy(sessionStatus = sessionStatus, session = session))
            return true
        }
    }

    fun isCurrent(expectedVersion: Long): Boolean {
        synchronized(lock) { return version == expectedVersion }
    }

    // The same members under the names that AccountSession's pieces use.
    var generation: Long
        get() = version
        set(value) { version = value }
    val monitor: Any
        get() = lock
    val mutableState: MutableStateFlow<SessionState>
        get() = stateFlow
    val userIdOf: (Any?) -> String
        get() = keyExtractor

    fun isGeneration(expectedVersion: Long): Boolean = isCurrent(expectedVersion)

    fun isActive(expectedVersion: Long): Boolean = isCurrent(expectedVersion)

    suspend fun awaitLanguage(): String = awaitValue()
}
