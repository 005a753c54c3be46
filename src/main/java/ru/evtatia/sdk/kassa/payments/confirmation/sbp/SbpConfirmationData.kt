package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** The SBP confirmation's data: the confirmation URL, the payment and the bank. */
interface SbpConfirmationData {
    val confirmationUrl: String
    val paymentId: String
    val bankId: String
}
