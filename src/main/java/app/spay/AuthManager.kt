package app.spay

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The SPay SDK's sign-in manager: its API and the submission of a built session in a context. */
interface AuthManager {
    val authApi: AuthApi

    fun submit(session: AuthSession, context: CoroutineContext, continuation: Continuation<*>): Any?
}
