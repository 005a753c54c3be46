package ru.evtatia.sdk.two_fa.exception

/**
 * A failed two-factor request: the failure that the repository's Result carries and that the
 * screens' states keep (a Throwable, so that it travels in a Result and a saved state).
 */
abstract class Failure(message: String? = null) : Exception(message)
