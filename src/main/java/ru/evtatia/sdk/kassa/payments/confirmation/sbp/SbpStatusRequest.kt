package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** A request for an SBP payment's status: the confirmation URL and the payment. */
interface SbpStatusRequest {
    val confirmationUrl: String
    val paymentId: String
}
