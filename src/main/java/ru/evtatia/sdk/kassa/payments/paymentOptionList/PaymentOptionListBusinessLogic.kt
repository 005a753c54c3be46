package ru.evtatia.sdk.kassa.payments.paymentOptionList

import unnamed.ActionSource

/**
 * The option list's logic as the alfapay DispatchingSuspendLambda (bodies 10 and 11) uses it: its
 * action input. The logic's class is not in the tree; nothing implements it.
 */
interface PaymentOptionListBusinessLogic {
    val source: ActionSource
}
