package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeInputModel

/** The contract screen's action that starts tokenizing with the given input. */
data class StartTokenizeAction(val inputModel: TokenizeInputModel)
