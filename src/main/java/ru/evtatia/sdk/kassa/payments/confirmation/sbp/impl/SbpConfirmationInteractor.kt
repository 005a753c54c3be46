package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

import kotlin.coroutines.Continuation

/** The SBP confirmation's interactor: the payment's status and its confirmation (with the caller's continuation). */
interface SbpConfirmationInteractor {
    fun loadStatus(confirmationUrl: String, paymentId: String, continuation: Continuation<*>): Any?

    fun confirm(confirmationUrl: String, paymentId: String, bankId: String, continuation: Continuation<*>): Any?
}
