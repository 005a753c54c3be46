// Stand-in for the two-factor SDK's shrunk session requests (their code is not in the tree): they fail, there is no server.
package ru.evtatia.sdk.two_fa.repository

import java.io.IOException
import kotlin.coroutines.Continuation

class c(
    @JvmField val repository: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(continuation: Continuation<Any?>): Any? = throw IOException("no authenticator server")
}
