package ru.evtatia.sdk.kassa.payments.errorFormatter

/** Turns a payment error into the text shown to the user (the SBP sheet's state mapper uses it). */
interface ErrorFormatter {
    fun format(error: Throwable): CharSequence
}
