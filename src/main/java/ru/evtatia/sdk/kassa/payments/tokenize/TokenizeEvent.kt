package ru.evtatia.sdk.kassa.payments.tokenize

/** An event of tokenizing a payment option. */
interface TokenizeEvent
