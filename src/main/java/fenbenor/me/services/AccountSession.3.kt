package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AccountSessionHolder
import unnamed.AppEvents
import unnamed.AppLogger
import unnamed.AuthState
import unnamed.IoDispatcher
import unnamed.LoginEvent
import unnamed.OnboardingStoreCache
import unnamed.ReadEvent

object AccountSession {

    suspend fun verifyPassword(password: String) {
        val current = getCurrentSession() ?: return
        if (!current.user.isAuthenticated) return
        val generation = current.generation
        val usernameBeforeVerification = current.user.username ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, "Username is missing")
        AccountSessionHolder.mutex.withLock {
            // The generation was captured before waiting on the mutex, so this aborts if another
            // transition began while this call waited.
            ensureNotSuperseded(generation)
            val verifiedUser = withContext(IoDispatcher.io) {
                ParseFacade.verifyPassword(usernameBeforeVerification, password)
            }

            // A password that authenticates a different account is reported as an invalid
            // password, not as success.
            if (verifiedUser.objectId != current.userId) {
                throw ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid password")
            }
            // A null result means a newer transition took over, so the restore is skipped and the
            // call is cancelled.
            val nextGeneration = continueTransition(generation, AuthState.AUTHENTICATING)
                ?: throw CancellationException("Password verification was superseded")
            restoreWithPassword(nextGeneration, current.userId)
        }
    }

    suspend fun resumeGuestSession(context: Context, userId: String) {
        val identity = getAccountStore().read()
        // A missing stored identity gives null here, so canResume is false.
        val canResume = identity?.keyAlias == userId && identity.payloadFresh
        if (!canResume) return
        val store = OnboardingStoreCache.getOrCreateStore(context)
        store.prefetchStory(userId)
    }

    suspend fun logout(): Long {
        // Stop any restore still running before the session is torn down.
        AccountSessionHolder.restoreJob?.cancel()
        AccountSessionHolder.pendingRestore = null
        val current = getCurrentSession()
        val generation = beginTransition(AuthState.LOGGING_OUT)
        AccountSessionHolder.mutex.withLock {
            ensureNotSuperseded(generation)
            AccountSessionHolder.readEvents.value.emit(ReadEvent.ACCOUNT_CHANGED)
            try {
                withContext(IoDispatcher.io) {
                    ParseFacade.clearCurrentUser()
                }
            } catch (failure: ParseException) {
                AppLogger.error("PUser", "logout failed", failure)
                // A failed clear puts the previous session back before the error is rethrown.
                restoreSession(generation, current)
                throw failure
            }
        }
        return generation
    }

    suspend fun <T> authenticateExternal(email: String, function: suspend () -> T): T {
        val current = getCurrentSession()
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            return AccountSessionHolder.mutex.withLock {
                ensureNotSuperseded(generation)
                if (ParseUser.getCurrentUser()?.objectId != email) {
                    throw IllegalStateException("Parse user changed before external authentication started")
                }
                val result = withContext(IoDispatcher.io) {
                    function()
                }
                // The check is repeated because function() may run for a long time, and a
                // superseded run must not mark itself pending.
                ensureNotSuperseded(generation)
                synchronized(AccountSessionHolder.pendingExternalLock) {
                    AccountSessionHolder.pendingExternalGeneration = generation
                }
                result
            }
        } catch (cancel: CancellationException) {
            clearPendingExternal(generation)
            finalizeAccountSwitch(generation, current)
            throw cancel
        } catch (failure: Throwable) {
            clearPendingExternal(generation)
            // If the previous session cannot be restored, the transition ends in FAILED.
            if (!restoreSession(generation, current)) {
                continueTransition(generation, AuthState.FAILED)
            }
            throw failure
        }
    }

    suspend fun loginWithEmailOtp(email: String, code: String) {
        val current = getCurrentSession()
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            AccountSessionHolder.mutex.withLock {
                ensureNotSuperseded(generation)
                withContext(IoDispatcher.io) {
                    ParseFacade.loginWithEmailOtp(email, code)
                }
                AppEvents.send(LoginEvent(false))
                restoreWithPassword(generation)
            }
        } catch (cancel: CancellationException) {
            finalizeAccountSwitch(generation, current)
            throw cancel
        } catch (failure: ParseException) {
            if (!restoreSession(generation, current)) {
                continueTransition(generation, AuthState.FAILED)
            }
            AppLogger.error("PUser", "loginWithEmailOtp failed", failure)
            throw failure
        }
    }

}
