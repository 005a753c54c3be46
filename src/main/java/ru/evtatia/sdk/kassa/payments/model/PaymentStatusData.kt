package ru.evtatia.sdk.kassa.payments.model

/** A payment's status as the payment-status repository loads it. */
data class PaymentStatusData(val paymentId: String, val status: PaymentStatus)
