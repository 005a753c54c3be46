// Stand-in for the two-factor SDK's shrunk session-check request (its code is not in the tree): it fails, there is no server.
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation

class RequestBlock(
    @JvmField val repository: Any?,
    @JvmField val code: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(continuation: Continuation<Any?>): Any? = throw IOException("no authenticator server")
}
