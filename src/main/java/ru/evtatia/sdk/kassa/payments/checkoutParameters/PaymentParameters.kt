package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal
import java.util.Currency

/** A sum to pay in one currency. */
data class Amount(val value: BigDecimal, val currency: Currency)

/** Whether the method the user pays with is saved for later payments. */
enum class SavePaymentMethod { ON, OFF, USER_SELECTS }

/** What a checkout shows and whom it pays: the sum, the shop's keys and the methods offered. */
data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String?,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val paymentMethodTypes: Set<PaymentMethodType> = PaymentMethodType.values().toSet(),
    val authCenterClientId: String? = null,
    val customerId: String? = null,
)
