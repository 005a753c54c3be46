package fenbenor.me.services

import android.content.Context
import unnamed.ReadySessionState

/*
 * ActionHandler's cases 22 and 23: the account session (AccountSession) under the names another
 * version gave it. The saved "token" is the account's language: a language comes in with the
 * session's generation ("version") and user ("owner"), and is applied to the ready session.
 */

typealias SessionStore = AccountSession

// currentSession() is UserProgressJoins' (the ready session, or null).

/** Applies [language] to the ready [session] (the user's "lang" field, the session, the locale). */
fun AccountSession.saveToken(session: ReadySessionState, context: Context?, language: String) =
    applyLanguage(session, context, language)

val ReadySessionState.version: Long get() = generation

val ReadySessionState.ownerId: String get() = userId

val ReadySessionState.token: String? get() = language
