package fenbenor.me.services

import android.util.Log
import unnamed.Failures
import unnamed.ReadySessionState

/*
 * What the progress worker (UserProgressBackground) calls under its own names.
 */

/** The signed-in user's session once it is ready; null while none is. */
fun AccountSession.currentSession(): ReadySessionState? = readySession()

/** The error log (as LogService.error), reached through the worker's Logger2 (Failures). */
fun Failures.Companion.error(tag: String, message: String, error: Throwable?) {
    Log.e(tag, message, error)
}
