package unnamed

/** A published session state, tagged with the generation of the transition that made it. */
interface SessionState {
    val generation: Long
}

/** The state while a transition of [generation] is resolving, before its user is ready. */
data class PendingSessionState(override val generation: Long, val state: AuthState) : SessionState

typealias ResolvingSessionState = PendingSessionState
