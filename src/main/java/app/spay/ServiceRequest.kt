package app.spay

/** A SPay SDK type, a request that a RetryingService executes; its class is not in the tree, so nothing implements it. */
interface ServiceRequest
