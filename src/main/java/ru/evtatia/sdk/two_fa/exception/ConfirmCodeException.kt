package ru.evtatia.sdk.two_fa.exception

/** The entered confirmation code was not accepted; the kinds say why. */
abstract class ConfirmCodeException(message: String? = null) : TwoFaException(message)
