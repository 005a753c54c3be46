package fenbenor.me.services

/*
 * ActionHandler's cases 22 and 23: the account session (AccountSession) under the names another
 * version gave it. The saved "token" is the account's language: a language comes in with the
 * session's generation ("version") and user ("owner"), and is applied to the ready session.
 */

typealias SessionStore = AccountSession
