/*
 * Wraps a single payment token status as a result. Being a data class, it compares and hashes by
 * that status.
 */
package app.spay

internal data class PaymentTokenResult(val paymentTokenStatus: PaymentTokenStatus) :
    ResultBase() {
}
