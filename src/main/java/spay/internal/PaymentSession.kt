package spay.internal

/** A SPay SDK payment session as the view models are built with it. */
interface PaymentSession
