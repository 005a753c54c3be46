package app.spay

/** A SPay SDK type, the callbacks that the session observer of ScopedTask kind 29 calls; its class is not in the tree, so nothing implements it. */
interface Callbacks
