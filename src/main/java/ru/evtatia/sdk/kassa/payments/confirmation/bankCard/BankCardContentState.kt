package ru.evtatia.sdk.kassa.payments.confirmation.bankCard

/** The bank card confirmation screen's content: the card it confirms. */
interface BankCardContentState {
    val cardId: String
}
