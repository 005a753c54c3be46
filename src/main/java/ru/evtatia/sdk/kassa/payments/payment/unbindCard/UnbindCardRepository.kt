package ru.evtatia.sdk.kassa.payments.payment.unbindCard

import unnamed.b13

/** Unbinds a linked card by its id, with the caller's continuation; its answer is the request's result. */
interface UnbindCardRepository {
    fun unbind(cardId: String?, continuation: b13): Any?
}
