package fenbenor.me.services

/**
 * A Play billing call that failed: the client was not ready, answered with a non-OK response, or
 * its connection closed before the result came.
 */
class GoogleBillingException(message: String) : Exception(message)
