package app.spay

import kotlin.coroutines.Continuation

// The SDK's suspending steps as their compiled continuations call them; each owner's body is not in the tree,
// and nothing in the tree implements them.

/** Processes a payment; ProcessContinuation resumes its process. */
interface PaymentProcessor {
    suspend fun process(input: Any?): Any?
}

/** Fetches from the network; StateContinuationD resumes its fetch. */
interface NetworkRepository {
    suspend fun fetch(): Any?
}

/** Runs a payment step; OwnerContinuation resumes its execute, which the compiled code calls with the interactor first. */
interface PaymentInteractor {
    fun execute(input: Any?, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun execute(interactor: PaymentInteractor, input: Any?, continuation: Continuation<*>): Any? =
            interactor.execute(input, continuation)
    }
}
