package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** The SBP confirmation's action: the user picked the bank with this id (NicknameAction's kinds other than 0). */
data class BankSelected(val bankId: String)
