package spay.sdk.api

/** A SPay payment's result as the SDK hands it to the app; its class is not in the tree. */
interface PaymentResult
