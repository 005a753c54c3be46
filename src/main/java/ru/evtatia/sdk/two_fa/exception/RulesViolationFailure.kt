package ru.evtatia.sdk.two_fa.exception

/** The server refused the request under one of its rules (the code stays on the screen). */
abstract class RulesViolationFailure(message: String? = null) : Failure(message) {

    /** The entered code is wrong: one attempt is spent. */
    class InvalidSecretFailure : RulesViolationFailure("invalid secret")
}
