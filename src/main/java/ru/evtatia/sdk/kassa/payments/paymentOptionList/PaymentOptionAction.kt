package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOptionEntry

/** The option list's action for a payment option. */
data class PaymentOptionAction(val option: PaymentOptionEntry)
