package unnamed

class SessionResetLambda(private val variant: Int, private val sessionId: String) {
    // Variants 0 and 1 hand the session over and never return; the others apply it directly.
    suspend operator fun invoke(): Any? = when (variant) {
        // Variants 0 and 1 share one branch and pass the same reset callback.
        0, 1 -> InvalidSessionHandler.handleInvalidSession(sessionId, AccountSessionHolder.Companion::resetAfterInvalidSession)
        else -> { AccountSessionHolder.applySession(sessionId); Unit }
    }
}
