package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** The AlfaPay confirmation's state that holds its data. */
interface AlfaPayDataState {
    val data: Any?
}
