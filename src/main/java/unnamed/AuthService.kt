package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The social sign-ins' exchange (SuspendBlock2 cases 18 and 20): the provider's token and user id log the
 * Parse user in with that provider's auth data.
 */
class AuthService {
    companion object {
        /** Runs [operation] as a step of a state machine (its caller's [continuation] gets the signed-in user). */
        fun execute(operation: AsyncOperation, continuation: Continuation<*>): Any? =
            suspendStep(continuation) { withContext(Dispatchers.IO) { operation.run() } }
    }
}
