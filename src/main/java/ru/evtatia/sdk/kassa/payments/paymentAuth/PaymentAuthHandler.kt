package ru.evtatia.sdk.kassa.payments.paymentAuth

/** The payment's authorisation as the SBP confirmation hands an invoice to it: its target. */
class PaymentAuthHandler(@JvmField val target: Any?)
