package app.spay

import kotlin.coroutines.Continuation

/** The SPay SDK's authorisation call as ScopedTask kind 16 makes it (with its own continuation). */
interface AuthApi {
    fun authorize(request: AuthRequest, continuation: Continuation<*>): Any?
}
