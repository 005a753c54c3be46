package app.spay

import kotlin.coroutines.Continuation
import unnamed.CallParams

/** ScopedTask kind 15's counterpart of [RetryingClient]: at most three execute calls per service. */
interface RetryingService {
    var attempts: Int

    fun execute(request: ServiceRequest, params: CallParams, continuation: Continuation<*>): Any?
}
