package ru.evtatia.sdk.kassa.payments.model

/** A kassa payment's status as the payment-status repository loads it; only PENDING is named by the files. */
enum class PaymentStatus { PENDING }
