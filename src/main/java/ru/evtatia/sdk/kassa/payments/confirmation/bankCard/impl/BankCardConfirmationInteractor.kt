package ru.evtatia.sdk.kassa.payments.confirmation.bankCard.impl

import kotlin.coroutines.Continuation

/** The bank card confirmation's interactor: loads the card's data (with the caller's continuation). */
interface BankCardConfirmationInteractor {
    fun loadData(cardId: String, continuation: Continuation<*>): Any?
}
