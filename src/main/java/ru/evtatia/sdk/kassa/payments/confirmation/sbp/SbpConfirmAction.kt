package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** The SBP confirmation's action: confirm the payment at the URL through the bank. */
data class SbpConfirmAction(val confirmationUrl: String, val paymentId: String, val bankId: String)
