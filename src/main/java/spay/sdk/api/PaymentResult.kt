package spay.sdk.api

/** A SPay payment's result as the SDK hands it to the app: paid, failed (with the merchant's error text), cancelled or still processing. */
sealed class PaymentResult {
    object Success : PaymentResult()

    data class Error(val merchantError: String?) : PaymentResult()

    object Cancel : PaymentResult()

    object Processing : PaymentResult()
}
