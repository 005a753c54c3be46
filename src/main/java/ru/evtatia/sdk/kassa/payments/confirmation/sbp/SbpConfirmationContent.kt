package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** The SBP confirmation's screen content: the confirmation URL, the payment and the bank. */
interface SbpConfirmationContent {
    val confirmationUrl: String
    val paymentId: String
    val bankId: String
}
