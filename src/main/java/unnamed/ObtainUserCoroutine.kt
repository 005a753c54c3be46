/*
 * Runs the startup sequence that sets up a user session as a suspend block. It waits for an
 * optional earlier job, then takes AccountSession's transition lock. Under the lock it either
 * resumes a pending deletion, obtains an automatic user when no Parse user is cached, or resumes
 * and validates the cached user's session. Cancellation is only logged. Any other failure is
 * logged, wrapped as an AppError and passed to AccountSession.failTransition, whose retry
 * reinitializes AccountSession.
 */
package unnamed

import android.content.Context
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import fenbenor.me.core.AppError
import fenbenor.me.services.AccountSession
import fenbenor.me.services.GuestCredentialAccessException

class ObtainUserCoroutine(
    private val service: Job?,
    private val sessionKey: Long,
    private val appContext: Context,
    private val errorReporter: DI?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : SuspendBlock() {
    /**
     * The given scope is not used; the work is the same as calling run() directly.
     */
    override suspend fun execute(scope: CoroutineScope) = run()

    /**
     * Waits for service when present, then does all session work under the transition lock so
     * concurrent runs cannot interleave.
     */
    suspend fun run() {
        val deferred = AccountSession.transitionLock
        try {
            // A null service means there is nothing to wait for; the wait happens before locking,
            // so it never holds the lock.
            service?.join()
            // The inner try starts only after lock() returns, so the finally unlocks only a lock
            // that was actually taken.
            deferred.lock()
            try {
                val companion = AccountSession
                AccountSession.loadDeviceId(appContext)
                // When this returns true, the run stops here, and the finally still releases the
                // lock.
                if (
                    companion.resumePendingDeletion(appContext, sessionKey)
                ) {
                    return
                }
                // With no cached Parse user, the account is ensured and an automatic user is
                // fetched without validating a session afterwards.
                if (ParseUser.getCurrentUser() == null) {
                    companion.ensureUserAccount(appContext)
                    companion.getAutoUser(appContext, sessionKey, false)
                } else {
                    // A GuestCredentialAccessException from either call is only logged; if
                    // ensureUserAccount throws it, resumeGuestSession is skipped, but the session
                    // is still validated below.
                    try {
                        companion.ensureUserAccount(appContext)
                        companion.resumeGuestSession(
                            appContext,
                            requireNotNull(ParseUser.getCurrentUser()).getObjectId()
                        )
                    } catch (ex: GuestCredentialAccessException) {
                        AppLogger.info(
                            "PUser",
                            "guest credentials unavailable; validating existing session"
                        )
                    }
                    companion.manageSession2(sessionKey, null, true, true)
                }
            } finally {
                deferred.unlock(null)
            }
        } catch (e: CancellationException) {
            AppLogger.info("PUser", "obtainUserJob cancelled")
        } catch (t: Throwable) {
            AppLogger.error("PUser", "obtain user failed", t)
            // An AppError is passed on as is; any other Throwable is wrapped with its own message.
            // If the retry runs while errorReporter is null, requireNotNull throws then.
            val appError: AppError = t as? AppError ?: AppError(t, t.message)
            // The retry starts the whole start of the session again.
            AccountSession.failTransition(sessionKey, appError) { AccountSession.init(appContext, requireNotNull(errorReporter)) }
        }
    }
}
