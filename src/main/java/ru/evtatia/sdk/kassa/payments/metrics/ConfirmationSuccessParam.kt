package ru.evtatia.sdk.kassa.payments.metrics

/** The "confirmation succeeded" parameter of the SberPay confirmation's metrics event. */
class ConfirmationSuccessParam
