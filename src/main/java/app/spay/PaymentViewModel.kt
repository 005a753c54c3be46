package app.spay

import kotlin.coroutines.Continuation
import spay.sdk.api.PaymentResult

/**
 * The SPay payment screen's view model as SdkFlowCoroutine (body 27 and the sign-in body) uses it:
 * the payment's result once known, its store and navigator, the finish callback, and the sign-in
 * result handling.
 */
interface PaymentViewModel {
    val paymentResult: PaymentResult?
    val store: Any?
    val navigator: Any?
    val onFinish: (() -> Unit)?

    fun handleAuthResult(result: AuthResult)

    /** Waits for the payment's result (with the caller's continuation). */
    fun awaitPaymentResult(continuation: Continuation<*>): Any?

    companion object {
        /** The compiled form of [awaitPaymentResult], with the view model first. */
        @JvmStatic
        fun awaitPaymentResult(viewModel: PaymentViewModel, continuation: Continuation<*>): Any? =
            viewModel.awaitPaymentResult(continuation)
    }
}
