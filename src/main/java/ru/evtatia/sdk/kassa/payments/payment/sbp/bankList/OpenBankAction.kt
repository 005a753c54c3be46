package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** The SBP bank list's action that opens the bank at the given link. */
data class OpenBankAction(val deeplink: String)
