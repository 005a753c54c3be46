package ru.evtatia.sdk.two_fa.exception

/** The server refused the request's authentication token. */
class AuthenticationTokenException : TwoFaException("authentication token rejected")
