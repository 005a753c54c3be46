package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** The ways to pay that a checkout offers. */
enum class PaymentMethodType { BANK_CARD, YOO_MONEY, SBERBANK, SBP, ALFA_PAY }
