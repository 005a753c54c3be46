package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Returning from an external payment: the payment use case checks a stored payment each time the
 * screen starts.
 */
object PaymentReturnHandler {
    fun register(owner: LifecycleOwner, payment: YookassaCompletePaymentUseCase) {
        owner.lifecycle.addObserver(payment)
    }
}
