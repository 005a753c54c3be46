package ru.evtatia.sdk.two_fa.exception

/** The process's two-factor context (which confirmations it asks for) could not be loaded. */
open class ContextFailure(message: String? = null) : Failure(message)
