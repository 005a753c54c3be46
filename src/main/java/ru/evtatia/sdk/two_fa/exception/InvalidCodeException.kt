package ru.evtatia.sdk.two_fa.exception

/** The entered code is wrong. */
class InvalidCodeException : ConfirmCodeException()
