// Stand-in for the sign-in SDK's shrunk core API (its code is not in the tree): the server-time request fails, there is no server.
package ru.evtatia.sdk.auth.api.core

import java.io.IOException
import kotlin.coroutines.Continuation

/** The Retrofit service; its endpoints are not in the tree. */
interface a

class b(@JvmField val repository: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(continuation: Continuation<Any?>): Any? = throw IOException("no sign-in server")
}
