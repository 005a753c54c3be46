package unnamed

/** The parameters of a SPay SDK call that a RetryingClient or RetryingService executes; nothing in the tree builds them. */
interface CallParams
