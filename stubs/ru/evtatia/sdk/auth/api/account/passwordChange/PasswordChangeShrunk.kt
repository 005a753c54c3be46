// Stand-in for the sign-in SDK's shrunk password change API (its code is not in the tree): the request fails, there is no server.
package ru.evtatia.sdk.auth.api.account.passwordChange

import java.io.IOException
import kotlin.coroutines.Continuation

open class a {
    fun a(key: Any?, continuation: Continuation<*>): Any? = throw IOException("no account server")
}

/** The landing-page request (kind 23): it fails, there is no server. */
class c(
    @JvmField val repository: Any?,
    @JvmField val app: String,
    @JvmField val redirectUri: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(continuation: Continuation<Any?>): Any? = throw IOException("no account server")
}
