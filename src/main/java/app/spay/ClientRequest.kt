package app.spay

/** A SPay SDK type, a request that a RetryingClient executes; its class is not in the tree, so nothing implements it. */
interface ClientRequest
