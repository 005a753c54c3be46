package unnamed

import android.content.Context
import fenbenor.me.services.AccountSession

/* ActionHandler's cases 22 and 23: SessionStore's (AccountSession's) members under that version's names. */

/** The ready session, or null. */
fun AccountSession.currentSession(): ReadySessionState? = readySession()

/** Applies [language] to the ready [session] (the user's "lang" field, the session, the locale). */
fun AccountSession.saveToken(session: ReadySessionState, context: Context?, language: String) =
    applyLanguage(session, context, language)

val ReadySessionState.version: Long get() = generation

val ReadySessionState.ownerId: String get() = userId

val ReadySessionState.token: String? get() = language
