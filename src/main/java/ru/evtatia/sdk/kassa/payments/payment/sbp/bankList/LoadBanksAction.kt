package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** The SBP bank list's action that loads the banks (all of them, or the short list). */
data class LoadBanksAction(val isFullList: Boolean)
