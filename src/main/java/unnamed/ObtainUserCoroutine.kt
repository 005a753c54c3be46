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
    override suspend fun execute(scope: CoroutineScope) = run()

    /**
     * Waits for service when present, then does all session work under userLock so concurrent runs
     * cannot interleave.
     */
    suspend fun run() {
        val deferred = ParseUserService.userLock
        try {
            service?.join()
            deferred.lock()
            try {
                val companion = ParseUserService.Companion
                // The session is prepared before any reuse or recovery attempt reads it.
                AccountSession.prepareSession(sessionKey)
                // Recovery is tried only when reuse fails, and either success ends the run with no
                // login.
                if (
                    companion.tryReuseSession(appContext, sessionKey) ||
                    companion.tryRecoverSession(appContext, sessionKey)
                ) {
                    return
                }
                if (ParseUser.getCurrentUser() == null) {
                    companion.loadGuestCredentials(appContext)
                    companion.logInGuest(appContext, sessionKey, false)
                } else {
                    // Missing guest credentials do not abort this branch; the existing session is
                    // still validated below.
                    try {
                        companion.loadGuestCredentials(appContext)
                        companion.refreshGuestCredentials(appContext)
                        companion.linkGuestUser(
                            appContext,
                            requireNotNull(ParseUser.getCurrentUser()).getObjectId()
                        )
                    } catch (ex: GuestCredentialAccessException) {
                        AppLogger.info(
                            "PUser",
                            "guest credentials unavailable; validating existing session"
                        )
                    }
                    companion.validateSession(sessionKey)
                }
            } finally {
                // Unlocking in finally releases the lock on early return and on exceptions.
                deferred.unlock(null)
            }
        } catch (e: CancellationException) {
            AppLogger.info("PUser", "obtainUserJob cancelled")
        } catch (t: Throwable) {
            AppLogger.error("PUser", "obtain user failed", t)
            // When the policy suppresses errors, the failure stays logged but unreported.
            if (ParseUserService.services.errorPolicy.value.suppressErrors()) {
                return
            }
            val appError: AppError = CoroutineExceptions.toAppError(t)
            val errorEffect = EmailConfirmEffect(appContext, errorReporter, null, 2)
            AccountSession.reportError(sessionKey, appError, errorEffect)
        }
    }
}
