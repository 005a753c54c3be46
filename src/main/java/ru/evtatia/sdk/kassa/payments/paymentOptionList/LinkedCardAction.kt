package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.LinkedCard

/** The option list's action for a linked card. */
data class LinkedCardAction(val card: LinkedCard)
