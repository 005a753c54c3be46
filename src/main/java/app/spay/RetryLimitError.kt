package app.spay

/** The failure that ScopedTask kinds 6 and 15 answer once a client or service has made three calls. */
class RetryLimitError : Exception()
