package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Coroutine bodies in their compiled form (a function of the scope and the continuation) that
 * share one class; [kind] selects the body. Kind 26 runs the checkout's payment job: [first] is
 * the payment's suspend block (PaymentResultHandler), [second] the payment use case, whose job and
 * busy flag are cleared once the block ends, however it ends.
 */
class MultiCaseCoroutine(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Any? = when (kind) {
            26 -> ({ runPayment() })
            else -> throw IllegalStateException("no coroutine body of kind $kind")
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runPayment(): Any? {
        val useCase = second as YookassaCompletePaymentUseCase
        try {
            return suspendCoroutineUninterceptedOrReturn<Any?> { (first as Function1<Any?, Any?>)(it) }
        } finally {
            useCase.retryJob = null
            useCase.busyFlow.value = false
        }
    }
}
