package ru.evtatia.sdk.two_fa.exception

/** No attempts to enter the code are left. */
class NoAttemptsLeftException : ConfirmCodeException()
