/*
 * Retries while three conditions hold: the link generation is still current, the current Parse
 * user is still userId, and no session is active. Each attempt waits, then refreshes the session
 * under the session lock. If the refreshed state does not match, it reconnects and logs an install
 * event. An invalid session token or a lost user fails the link and stops; other Parse errors
 * double the wait.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import fenbenor.me.core.GetUserFromLinkError

/**
 * Reconciles the external auth session of [userId] for the link [generation].
 * Parse errors other than an invalid session back off exponentially and retry.
 */
suspend fun externalAuthReconcile(generation: Long, userId: String) {
    var delayMs = 1_000L
    while (true) {
        if (!AccountSessionHolder.linkGeneration.isCurrent(generation)) return
        val current = ParseUser.getCurrentUser()
        if (current?.objectId != userId) return
        if (AccountSessionHolder.hasActiveSession()) return

        // The wait comes before every attempt, so the first refresh happens after 1 second.
        delay(delayMs.milliseconds)
        try {
            val sessionLock = AccountSessionHolder.sessionLock
            sessionLock.lock()
            try {
                AccountSessionHolder.refreshSession(generation)

                // Verify it stuck
                val state = AccountSessionHolder.currentSession()
                if (state != null && state.generation == generation &&
                    state.userId == userId &&
                    state.sessionStatus == SessionStatus.AVAILABLE
                ) {
                    return
                }

                AccountSessionHolder.reconnect(generation, userId, false, true)
                AnalyticsTracker.launchEvent(InstallConfig(false))
            } finally {
                sessionLock.unlock(null)
            }
            // Reached after a reconnect: once the locked block finishes without an exception, the
            // loop does not retry.
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: ParseException) {
            if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                AppLogger.report("PUser", "external auth session became invalid during reconciliation", e)
                AccountSessionHolder.failLink(
                    generation,
                    GetUserFromLinkError(e, null),
                    SessionResetLambda(userId, null, 2),
                )
                return
            }
            // Other Parse errors: back off and retry
            delayMs = minOf(delayMs * 2, 60_000L)
        } catch (e: IllegalStateException) {
            AppLogger.report("PUser", "external auth reconciliation lost its user", e)
            AccountSessionHolder.failLink(
                generation,
                e.toAppError(),
                SessionResetLambda(userId, null, 3),
            )
            return
        }
    }
}
