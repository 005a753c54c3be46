package ru.evtatia.sdk.two_fa.exception

/** The server answered with an error the client does not know. */
class UnknownErrorException : TwoFaException("unknown error")
