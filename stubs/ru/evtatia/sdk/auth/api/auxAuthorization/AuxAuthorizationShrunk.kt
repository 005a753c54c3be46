// Stand-in for the sign-in SDK's shrunk aux-authorization API (its code is not in the tree): the requests fail, there is no server.
package ru.evtatia.sdk.auth.api.auxAuthorization

import kotlin.coroutines.Continuation
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure

/** The Retrofit service; its endpoints are not in the tree. */
interface a

/** The token (kind 0) or information (kind 1) request: it answers the network failure. */
class c(
    @JvmField val repository: Any?,
    @JvmField val clientId: String,
    @JvmField val pkceCodeChallenge: String,
    @JvmField val scope: List<String>,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? =
        Result.failure<Any>(NetworkConnectionFailure)
}
