package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import fenbenor.me.services.AccountStore
import unnamed.AppEvents
import unnamed.AuthEvent
import unnamed.AuthState
import unnamed.ClearReason
import unnamed.IdentityRepository
import unnamed.LogService

object AccountDeletionManager {

    /**
     * Passes [token] on to the identity repository when it matches the stored
     * credentials and those are still valid.
     */
    suspend fun handleVerificationLink(context: Context, token: String) {
        val credentials = accountState.read() ?: return
        // A token that does not match the stored username, or stale credentials, is ignored
        // without error.
        if (credentials.username != token || !credentials.valid) return
        IdentityRepository.forContext(context).submit(token)
    }

    /**
     * Checks [password] against the signed-in user and, if the login resolves to
     * the same account, re-establishes the session for it.
     */
    suspend fun reauthenticate(password: String) {
        val session = currentSession ?: return
        if (session.user.isAuthenticated.not()) return
        val userId = session.userId
        val username = session.user.username
            ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, "Username is missing")
        val mutex = AccountStore.mutex
        mutex.withLock {
            warnIfSuperseded(session.generation)
            val user = withContext(Dispatchers.IO) { ParseUser.logIn(username, password) }
            // A password that logs into a different account is rejected as an invalid password,
            // not accepted as a switch.
            if (user.objectId != userId) {
                throw ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid password")
            }
            // A null generation means another auth change started after this one, so the matching
            // login is dropped by throwing cancellation rather than re-establishing the session.
            val generation = beginTransitionFor(session.generation, AuthState.AUTHENTICATING) ?: throw kotlinx.coroutines.CancellationException("Password verification was superseded")
            ensureSession(generation, requestedUserId = userId)
        }
    }

    suspend fun logout(): Long {
        AccountStore.pendingJob?.cancel()
        AccountStore.pendingValue = null
        val previous = currentSession
        // The generation is taken before waiting on the mutex; warnIfSuperseded checks it again
        // once the lock is held.
        val generation = beginTransition(AuthState.LOGGING_OUT)
        val mutex = AccountStore.mutex
        mutex.withLock {
            warnIfSuperseded(generation)
            // The gate is cleared before the server logout; if the logout fails, the previous
            // session is restored and the error rethrown.
            AccountStore.accountGate.clear(ClearReason.ACCOUNT_CHANGED)
            try {
                withContext(Dispatchers.IO) { ParseUser.logOut() }
            } catch (failure: ParseException) {
                LogService.log("PUser", "logout failed", failure)
                restoreAfterFailure(generation, previous)
                throw failure
            }
        }
        return generation
    }

    suspend fun loginWithEmailOtp(
        email: String,
        otp: String
    ) {
        val previous = currentSession
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            AccountStore.mutex.withLock {
                warnIfSuperseded(generation)
                withContext(Dispatchers.IO) { ParseUser.logIn(email, otp) }
                AppEvents.send(AuthEvent(false))
                ensureSession(generation)
            }
        } catch (exception: CancellationException) {
            reconcileAccount(generation, previous)
            throw exception
        } catch (failure: ParseException) {
            // When the previous session cannot be restored, the attempt is recorded as FAILED
            // under its own generation.
            if (restoreAfterFailure(generation, previous).not()) {
                beginTransitionFor(generation, AuthState.FAILED)
            }
            LogService.log("PUser", "loginWithEmailOtp failed", failure)
            throw failure
        }
    }

    suspend fun signInWithPassword(username: String, password: String) {
        val previous = currentSession
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            AccountStore.mutex.withLock {
                warnIfSuperseded(generation)
                withContext(Dispatchers.IO) { ParseUser.logIn(username, password) }
                AppEvents.send(AuthEvent(false))
                ensureSession(generation)
            }
        } catch (exception: CancellationException) {
            reconcileAccount(generation, previous)
            throw exception
        } catch (failure: ParseException) {
            if (restoreAfterFailure(generation, previous).not()) {
                beginTransitionFor(generation, AuthState.FAILED)
            }
            LogService.log("PUser", "loginWithPassword failed", failure)
            throw failure
        }
    }

}
