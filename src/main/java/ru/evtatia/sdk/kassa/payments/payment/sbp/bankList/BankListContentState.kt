package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** The SBP bank list's content: whether it shows the full list. */
interface BankListContentState {
    val isFullList: Boolean
}
