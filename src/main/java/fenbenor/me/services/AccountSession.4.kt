package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseSession
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AppScope
import unnamed.AnalyticsTracker
import unnamed.AuthState2
import unnamed.Exceptions
import unnamed.GuestIdentity
import unnamed.GuestSessionStatus
import unnamed.InstallConfig
import unnamed.IoDispatcher
import unnamed.StringUtils
import unnamed.TaskAwait
import unnamed.UserSessionResolver

/**
 * Owns authorization and validation of the current app session.
 */
class AccountSession {

    /** Runs a local account step that must not overlap with another account transition. */
    suspend fun <T> runAuthenticating(block: suspend () -> T): T {
        synchronized(lock) {
            assertNotBusy(AuthState2.AUTHENTICATING)
            authenticatingCount += 1
        }
        return try {
            block()
        } finally {
            synchronized(lock) { authenticatingCount -= 1 }
        }
    }

    /** Authenticates with Parse through the current transition. */
    suspend fun loginWithPassword(username: String, password: String) {
        val session = getCurrentSession()
        val generation = beginTransition(AuthState2.AUTHENTICATING)
        try {
            mutex.withLock {
                ensureNotSuperseded(generation)
                withContext(IoDispatcher.io) { ParseUser.logIn(username, password) }
                AnalyticsTracker.track(InstallConfig(false))
                manageSession(generation)
            }
        } catch (e: CancellationException) {
            finalizeAccountSwitch(generation, session)
            throw e
        } catch (e: ParseException) {
            if (!restoreSessionIsValid(generation, session)) {
                continueTransition(generation, AuthState2.FAILED)
            }
            AppLogger.error("PUser", "loginWithPassword failed", e)
            throw e
        }
    }

    /** Publishes and optionally registers the validated Parse session. */
    suspend fun manageSession2(generation: Long, expectedUserId: String?, retryAccountSwitch: Boolean, createInstallationForPending: Boolean) {
        if (!sessionRegistry.isActive(generation))
            return
        AppLogger.info("PUser", "manage session")
        val user = ParseUser.getCurrentUser()
        if (user == null) {
            AppLogger.error("PUser", "getCurrentUser() returns null in manageSession()", NullPointerException())
            if (!retryAccountSwitch) {
                error("Current Parse user is missing")
            }

            val recoveryGeneration = continueTransition(generation, AuthState2.RETRYING) ?: return
            recoverAutoUser(recoveryGeneration)
            return
        }
        val currentUserId = user.objectId
        if (currentUserId.isNullOrBlank()) {
            error("Current Parse user has no object ID")
        }
        if (expectedUserId != null && currentUserId != expectedUserId) {
            error("Unexpected Parse user after external authentication")
        }
        if (createInstallationForPending)
            restoreSession(generation, user, true, GuestSessionStatus.PENDING, null)
        AppLogger.info("PUser", "getting session")
        try {
            val session = TaskAwait.await(ParseSession.getCurrentSessionInBackground())
                ?: throw ParseException(ParseException.INVALID_SESSION_TOKEN, "session is null")
            if (!sessionRegistry.isActive(generation))
                return

            if (ParseUser.getCurrentUser()?.objectId != currentUserId) {
                throw IllegalStateException("Parse user changed while external session was synchronizing")
            }
            val current = getCurrentSession()
            // A session already published for this generation and user is only updated.
            val published = if (current != null && current.generation == generation && current.userId == currentUserId)
                sessionRegistry.update(generation, currentUserId, GuestSessionStatus.AVAILABLE, session)
            else
                restoreSession(generation, user, createInstallationForPending, GuestSessionStatus.AVAILABLE, session)
            if (!published)
                return

            reportState("ready:session_available")

            AppScope.scope.launch { syncAfterSessionReady() }
        } catch (e: ParseException) {
            if (!retryAccountSwitch) {
                if (e.code != ParseException.INVALID_SESSION_TOKEN)
                    restoreSession(generation, user, createInstallationForPending, GuestSessionStatus.UNAVAILABLE, null)
                throw e
            }
            if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                recoverInvalidSession(requireNotNull(appContext), generation, currentUserId)
            } else {
                AppLogger.error("PUser", "failed to get session", e)
                restoreSession(generation, user, createInstallationForPending, GuestSessionStatus.UNAVAILABLE, null)
                reportState("ready:session_unavailable")
            }
        }
    }

    /** Creates local guest credentials only for a valid guest installation. */
    suspend fun ensureUserAccount(context: Context) {
        if (getAccountStore().read() != null)
            return
        val user = ParseUser.getCurrentUser() ?: return

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val expected = StringUtils.combine(getProgressRepository().guestPrefix(), deviceId)

        if (user.username != expected || !user.email.isNullOrBlank() || UserSessionResolver.entries.any { user.isLinked(it.authType) })
            return

        getAccountStore().saveAsync(GuestIdentity(
            accountGeneration = Exceptions.nextGeneration(),
            userId = expected,
            password = "${expected}_pass",
            parseUserId = user.objectId,
            isGuest = true,
            emailVerified = false
        ))
    }

    /** Loads the user, prepares its supporting data and manages its session. */
    suspend fun prepareSession(context: Context, generation: Long): ParseUser {
        val user = userLoader.load()
        ensureNotSuperseded(generation)
        prepareContext(context)
        ensureUserData(context, user.objectId)

        manageSession2(generation, user.objectId, false, true)
        return user
    }

}
