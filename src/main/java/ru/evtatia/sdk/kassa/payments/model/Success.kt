package ru.evtatia.sdk.kassa.payments.model

/** A payment request's successful answer: its value. */
data class Success(val value: Any?)
