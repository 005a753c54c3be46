package ru.evtatia.sdk.kassa.payments.model

/** A payment option of the option list. */
interface PaymentOptionEntry
