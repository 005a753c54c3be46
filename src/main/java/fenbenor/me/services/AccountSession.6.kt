package fenbenor.me.services

import android.content.Context
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AuthState2
import unnamed.ErrorLogger
import unnamed.ema
import unnamed.y3e

object AccountSession {

    suspend fun restoreAnonymousSession(context: Context) {
        val appContext = context.applicationContext
        val holder = sessionHolder
        guestSessionService().setCommentNickname("")
        val handler = guestSessionService()
        // The counter is written with a blocking commit, and a failed write stops the restart
        // before any session state changes.
        val nextKey = guestSessionService().linkedInKey + 1
        check(handler.enableTextEmbed.edit().putInt("linkedInKey", nextKey).commit()) {
            "Could not save account counter"
        }
        val expectedGeneration = currentGeneration()
        // A null result means another transition won, so the restart stops without touching the
        // store.
        val generation = continueTransition(expectedGeneration, AuthState2.AUTHENTICATING)
            ?: run {
                ErrorLogger.fail("Anonymous-session restart was superseded")
                return
            }

        holder?.I()
        delay(300.milliseconds)
        sessionMutex.withLock {
            try {
                ensureNotSuperseded(generation)
                accountStore().clear()
                resetSession(appContext)
                if (ParseUser.getCurrentUser() != null) {
                    withContext(ema.b) {
                        loadDeviceId()
                    }
                }
                // Checked again after the suspending steps, since a newer transition may have
                // started meanwhile.
                ensureNotSuperseded(generation)
                prepareSession(appContext, generation)
                val session = currentSession()
                // A restart only counts if the new session has this generation and a Parse user
                // exists.
                if (session == null || session.generation != generation || ParseUser.getCurrentUser() == null) {
                    throw IllegalStateException("anonymous session was not restored after logout")
                }
            } catch (error: CancellationException) {
                AppLogger.log("PUser", "obtainUserJob cancelled")
                throw error
            } catch (error: Throwable) {
                AppLogger.log("PUser", "Error restarting anonymous session: ${error.message}")
                throw error
            }
        }
    }

    /** Takes the pending source, clears it and waits for its job before returning it. */
    suspend fun consumePendingSource(): String? {
        val source = pendingSource
        val job = pendingSourceJob
        // Fields are cleared before the suspending wait, so an overlapping call gets null.
        pendingSourceJob = null
        pendingSource = null
        if (job != null) {
            y3e.r(job)
        }
        return source
    }
}
