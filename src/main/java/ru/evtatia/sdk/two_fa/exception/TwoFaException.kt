package ru.evtatia.sdk.two_fa.exception

/** A two-factor failure as the screens word it (ErrorMessageResolver picks the text by its kind). */
abstract class TwoFaException(message: String? = null) : Failure(message)
