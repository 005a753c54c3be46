package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseSession
import com.parse.ParseUser
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import fenbenor.me.services.AccountStore
import unnamed.AuthPhase
import unnamed.AuthProvider
import unnamed.SessionAvailability
import unnamed.StoredAccount
import unnamed.SyncManager
import unnamed.await
import unnamed.buildDeviceUsername
import unnamed.generateAccountId
import unnamed.logDebug
import unnamed.logError

/**
 * Coordinates Parse session readiness and authentication transitions.
 */
class AccountDeletionManager {

    /**
     * Checks the current Parse user and session for the given auth generation and reports
     * whether the session is available.
     */
    suspend fun ensureSession(
        authGeneration: Long,
        accountId: String?,
        isRenewal: Boolean,
        openDatabaseAfterSession: Boolean,
    ) {
        if (!AccountStore.sessionTracker.isCurrent(authGeneration)) {
            return
        }

        logDebug("PUser", "manage session")

        val currentUser = ParseUser.getCurrentUser()

        if (currentUser == null) {
            logError("PUser", "getCurrentUser() returns null in manageSession()", NullPointerException())

            if (!isRenewal) {
                error("Current Parse user is missing")
            }

            val pending =
                beginTransitionFor(authGeneration, AuthPhase.RETRYING) ?: return
            attemptAutoSignIn(pending)
            return
        }

        val userId = currentUser.objectId

        if (userId.isNullOrBlank()) {
            error("Current Parse user has no object ID")
        }

        if (accountId != null && accountId != userId) {
            error("Unexpected Parse user after external authentication")
        }

        if (openDatabaseAfterSession) {
            completeSignIn(
                authGeneration = authGeneration,
                user = currentUser,
                isRenewal = true,
                availability = SessionAvailability.PENDING,
                session = null,
            )
        }

        // Check if the session is present
        logDebug("PUser", "getting session")

        try {
            val session = ParseSession.getCurrentSessionInBackground().await()

            session ?: throw ParseException(
                ParseException.INVALID_SESSION_TOKEN,
                "session is null",
            )
            val tracker = AccountStore.sessionTracker
            if (!tracker.isCurrent(authGeneration)) {
                return
            }
            val sessionUser = ParseUser.getCurrentUser()
            val sessionUserId = sessionUser?.objectId
            if (sessionUserId != userId) {
                error("Parse user changed while external session was synchronizing")
            }

            val activeTransition = getCurrentSession()
            val isCurrentSession =
                if (activeTransition != null &&
                    activeTransition.authGeneration == authGeneration &&
                    activeTransition.pendingUserId == userId
                ) {
                    tracker.updateAvailability(
                        authGeneration,
                        userId,
                        SessionAvailability.AVAILABLE,
                        session,
                    )
                } else {
                    completeSignIn(
                        authGeneration = authGeneration,
                        user = currentUser,
                        isRenewal = openDatabaseAfterSession,
                        availability = SessionAvailability.AVAILABLE,
                        session = session,
                    )
                }

            if (!isCurrentSession) {
                return
            }

            // We have session available.
            logState("ready:session_available")
            SyncManager.scope.launch { SyncManager.onSessionAvailable() }
        } catch (e: ParseException) {
            if (isRenewal) {
                if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                    resetInvalidSession(
                        env = requireNotNull(AccountStore.appContext),
                        authGeneration = authGeneration,
                        userId = userId,
                    )
                } else {
                    logError("PUser", "failed to get session", e)
                    completeSignIn(
                        authGeneration = authGeneration,
                        user = currentUser,
                        isRenewal = openDatabaseAfterSession,
                        availability = SessionAvailability.UNAVAILABLE,
                        session = null,
                    )
                    // We have session unavailable.
                    logState("ready:session_unavailable")
                }
                return
            } else if (e.code != ParseException.INVALID_SESSION_TOKEN) {
                completeSignIn(
                    authGeneration = authGeneration,
                    user = currentUser,
                    isRenewal = openDatabaseAfterSession,
                    availability = SessionAvailability.UNAVAILABLE,
                    session = null,
                )
            }
            throw e
        }
    }

    /**
     * Runs an external authentication [operation] for the current Parse user while holding the
     * account mutex, and records the transition once it has completed.
     */
    suspend fun <T> authenticateExternal(
        externalUserId: String,
        operation: suspend () -> T,
    ): T {
        val initial = getCurrentSession()
        val pending = beginTransition(AuthPhase.AUTHENTICATING)

        try {
            return AccountStore.mutex.withLock {
                verifyTransition(pending)
                val authenticatedUser = ParseUser.getCurrentUser()
                if (authenticatedUser?.objectId != externalUserId) {
                    error("Parse user changed before external authentication started")
                }

                val result = withContext(NonCancellable) {
                    operation()
                }

                verifyTransition(pending)

                synchronized(AccountStore.completionLock) {
                    AccountStore.completedGeneration = pending
                }

                result
            }
        } catch (e: CancellationException) {
            clearPending(pending)

            reconcileAccount(pending, initial)
            throw e
        } catch (t: Throwable) {
            clearPending(pending)

            if (!restoreAfterFailure(pending, initial)) {
                beginTransitionFor(pending, AuthPhase.FAILED)
            }
            throw t
        }
    }

    /**
     * Runs [operation] while it is counted as an active authentication.
     */
    suspend fun <T> runAuthenticating(operation: suspend () -> T): T {

        synchronized(AccountStore.authLock) {
            ensureNotBusy(AuthPhase.AUTHENTICATING)
            AccountStore.activeAuthentications++
        }

        try {
            return operation()
        } finally {
            synchronized(AccountStore.authLock) {
                AccountStore.activeAuthentications--
            }
        }
    }

    /**
     * Stores credentials for the device-bound Parse user when nothing is stored yet and the user
     * has no e-mail and no linked auth provider.
     */
    suspend fun linkDeviceAccount(context: Context) {
        if (accountStorage().load() != null) {
            return
        }
        val user = ParseUser.getCurrentUser() ?: return
        val deviceId: String = Settings.Secure.getString(context.contentResolver, "android_id")
        val linkingName = buildDeviceUsername(appConfig().usernameSeed(), deviceId)
        if (user.username != linkingName) {
            return
        }
        if (!user.email.isNullOrBlank()) {
            return
        }

        if (AuthProvider.entries.any { user.isLinked(it.authType) }) {
            return
        }

        val account = StoredAccount(
            generateAccountId(),
            linkingName,
            linkingName + "_pass",
            user.objectId,
            true,
            false,
        )
        accountStorage().save(account)
    }


    suspend fun signInSession(context: Context, authGeneration: Long): ParseUser {
        val authenticator = AccountStore.authenticator

        val user = authenticator.signIn() as ParseUser

        verifyTransition(authGeneration)

        initDeviceId(context)
        handleVerificationLink(context, user.objectId)

        ensureSession(
            authGeneration = authGeneration,
            accountId = user.objectId,
            isRenewal = false,
            openDatabaseAfterSession = true,
        )
        return user
    }
}
