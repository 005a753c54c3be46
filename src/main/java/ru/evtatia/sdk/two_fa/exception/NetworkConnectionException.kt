package ru.evtatia.sdk.two_fa.exception

/** The request could not reach the server. */
class NetworkConnectionException : TwoFaException("no network connection")
