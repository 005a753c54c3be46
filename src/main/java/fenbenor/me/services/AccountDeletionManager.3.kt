package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import unnamed.AccountDeletedEvent
import unnamed.AnalyticsSender
import unnamed.AuthState
import unnamed.DispatchMode
import unnamed.ErrorReporter
import unnamed.LogService
import unnamed.StringConcatUtil
import unnamed.runOn

class AccountDeletionManager {
    /**
     * Signs up with an email and password, upgrading the current authenticated user when there is one,
     * then logs in with the same credentials.
     *
     * @param email Email address for the new account.
     * @param password Password for the new account.
     */
    suspend fun signUpWithEmail(email: String, password: String) {
        val session = getCurrentSession()
        val transition = beginTransition(AuthState.AUTHENTICATING)
        // Random 25-character username; the account is signed into by its email.
        val characterPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // Each of the 25 positions draws one of 62 characters.
        val username = (1..25)
            .map { characterPool[random.nextInt(characterPool.length)] }
            .joinToString("")
        try {
            authMutex.withLock {
                // This is checked again after each suspending step, since another transition may
                // start while this one waits.
                warnIfSuperseded(transition)
                val currentUser = ParseUser.getCurrentUser()
                // An authenticated user is signed up in place rather than through a second
                // ParseUser object.
                if (currentUser != null && currentUser.isAuthenticated) {
                    currentUser.username = username
                    currentUser.email = email
                    currentUser.put("email", email)
                    currentUser.setPassword(password)
                    runOn(DispatchMode.io) { currentUser.signUp() }
                } else {
                    runOn(DispatchMode.io) {
                        ParseUser().apply {
                            this.username = username
                            this.email = email
                            setPassword(password)
                        }.signUp()
                    }
                }
                warnIfSuperseded(transition)
                runOn(DispatchMode.io) { ParseUser.logIn(email, password) }
                warnIfSuperseded(transition)
                AnalyticsSender.send(AccountDeletedEvent(true))
                val user = ParseUser.getCurrentUser()
                if (user != null) {
                    runOn(DispatchMode.io) { user.save() }
                }
                completeAuthentication(transition)
            }
        } catch (error: CancellationException) {
            // The transition is cancelled and the error rethrown so coroutine cancellation still
            // reaches the caller.
            cancelTransition(transition, session)
            throw error
        } catch (error: ParseException) {
            // The failed state is set only when the prior session could not be restored.
            if (!restoreAfterFailure(transition, session)) {
                beginTransitionFor(transition, AuthState.FAILED)
            }
            LogService.error("PUser", "signUpWithEmail failed", error)
            throw error
        }
    }

    /**
     * Completes an external login once the user with [userId] is the current Parse user.
     *
     * @param userId Object id the external login is expected to have produced.
     * @return `null` when the login was superseded, [Unit] otherwise.
     */
    suspend fun completeExternalLogin(userId: String): Unit? {
        val sessionId = ParseUser.getCurrentUser()?.objectId
        // When the current Parse user is not the expected one, the pending external transition is
        // dropped and the login is reported as superseded.
        if (sessionId != userId) {
            synchronized(externalAuthLock) {
                externalAuthTransition = null
            }
            ErrorReporter.log("External authentication was superseded")
            return null
        }

        externalAuthJob?.cancel(null)
        pendingExternalAuth = null
        // Reading and clearing under the lock means only one caller can take the pending external
        // transition.
        val capturedExternalTransition = synchronized(externalAuthLock) {
            externalAuthTransition.also {
                externalAuthTransition = null
            }
        }
        val transition =
            if (capturedExternalTransition != null) {
                beginTransitionFor(
                    capturedExternalTransition,
                    AuthState.SWITCHING_ACCOUNT
                ) ?: run {
                    ErrorReporter.log("External authentication was superseded")
                    return null
                }
            } else {
                beginTransition(AuthState.SWITCHING_ACCOUNT)
            }
        try {
            authMutex.withLock {
                warnIfSuperseded(transition)
                try {
                    ensureSession(transition, userId, false, true)
                    AnalyticsSender.send(AccountDeletedEvent(false))
                } catch (error: ParseException) {
                    // 209: invalid session token
                    if (error.code != 209) {
                        // Other Parse errors hand off to a restarted account job instead of
                        // failing the transition.
                        restartAccountJob(transition, userId)
                    } else {
                        // An invalid session token is not retried: the transition fails and the
                        // error is rethrown.
                        beginTransitionFor(transition, AuthState.FAILED)
                        throw error
                    }
                }
            }
        } catch (error: CancellationException) {
            // Cancellation propagates without marking the transition failed.
            throw error
        } catch (error: Throwable) {
            beginTransitionFor(transition, AuthState.FAILED)
            throw error
        }
        return Unit
    }

    /**
     * Sets [deviceId] from the stored record, or derives it from the Android id when none is stored.
     *
     * @param context Android context for the Android id.
     */
    suspend fun initDeviceId(context: Context) {
        val creds = deviceIdStore.read()
        // A stored id takes priority; the Android id is read only when none is stored.
        deviceId = creds?.deviceId ?: run {
            val androidId =
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            StringConcatUtil.join(storageManager.idPrefix(), androidId)
        }
    }
}
