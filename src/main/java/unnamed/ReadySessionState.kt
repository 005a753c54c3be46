/*
 * Immutable ready-session snapshot whose init rejects a blank userId and any mismatch between
 * AVAILABLE status and a non-null session, logging through Logger2 and then throwing
 * NullPointerException.
 */
package unnamed

data class ReadySessionState(
    override val generation: Long,
    val user: Any?,
    val userId: String,
    val sessionStatus: AvailabilityState,
    val session: Any?,
    val payloadFresh: Boolean,
    val language: String?
): SessionState {
    init {
        if (userId.isBlank()) {
            Logger2.shared.fail("Ready user ID must not be blank")
            throw NullPointerException()
        }
        // Read as (status is AVAILABLE) != (session is non-null): AVAILABLE with a null session
        // gives true != false and throws.
        if (sessionStatus == AvailabilityState.AVAILABLE != (session != null)) {
            Logger2.shared.fail("An available session must have a value and other statuses must not")
            throw NullPointerException()
        }
    }

    override fun toString(): String {
        return "Ready(generation=$generation, user=$user, userId=$userId, sessionStatus=$sessionStatus, " +
            "session=$session, payloadFresh=$payloadFresh, language=$language)"
    }
}
