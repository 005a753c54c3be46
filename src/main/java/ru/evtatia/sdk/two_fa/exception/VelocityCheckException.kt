package ru.evtatia.sdk.two_fa.exception

/** Too many codes were asked for in a short time. */
class VelocityCheckException : ConfirmCodeException()
