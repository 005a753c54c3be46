package ru.evtatia.sdk.kassa.payments.payment.tokenize

import ru.evtatia.sdk.kassa.payments.model.TokenizeOrigin

/** What tokenizing a payment option needs, as the contract screen starts it. */
data class TokenizeInputModel(
    val paymentOptionId: Int,
    val savePaymentMethod: Boolean,
    val savePaymentInstrument: Boolean,
    val confirmation: Any?,
    val origin: TokenizeOrigin,
    val isSelected: Boolean,
    val first: Any?,
    val second: Any?,
)
