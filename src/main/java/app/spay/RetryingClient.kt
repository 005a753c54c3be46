package app.spay

import kotlin.coroutines.Continuation
import unnamed.CallParams

/**
 * A SPay SDK client whose calls ScopedTask kind 6 makes, at most three per client: attempts counts
 * them on the client, and execute makes one call with the caller's continuation.
 */
interface RetryingClient {
    var attempts: Int

    fun execute(request: ClientRequest, params: CallParams, continuation: Continuation<*>): Any?
}
