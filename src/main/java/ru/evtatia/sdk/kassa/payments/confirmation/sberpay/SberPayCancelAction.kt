package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

/** The SberPay confirmation's action when the user cancelled the payment in SberPay. */
object SberPayCancelAction
