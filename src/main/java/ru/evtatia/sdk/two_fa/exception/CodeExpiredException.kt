package ru.evtatia.sdk.two_fa.exception

/** The code's session has expired. */
class CodeExpiredException : ConfirmCodeException()
