package app.spay

/** A SPay SDK type, the handler that the session observer of ScopedTask kind 29 reports results to; its class is not in the tree, so nothing implements it. */
interface ResultHandler
