package fenbenor.me.services

import android.util.Log
import unnamed.Failures
import unnamed.AccountKey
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

/** The worker's user refresh: the signed-in user fetched again from the server. */
suspend fun AccountSession.syncUser(userId: String) = fetchUserSettings(userId)

/** What the worker asks the server's feed with: the user's language. */
suspend fun AccountSession.fetchToken(): String? = userLanguage()

/** Runs [save] only while [session]'s account is still the signed-in one; false when it no longer is. */
fun AccountSession.saveProgress(session: ReadySessionState, save: Function0<Any?>): Boolean =
    runIfAccount(AccountKey(session.userId, session.generation)) { save.invoke() }
