/*
 * Raised when a poll submission's result can't be confirmed; the cause may be null.
 */
package fenbenor.me.services

internal class FirstPollOutcomeUnknownException(cause: Exception? = null) :
    IllegalStateException("The poll outcome is unknown; check the server before retrying", cause)
