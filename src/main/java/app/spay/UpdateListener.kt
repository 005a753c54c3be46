package app.spay

/** A SPay SDK type, the listener that ScopedTask kind 1 tells of each update; its class is not in the tree, so nothing implements it. */
interface UpdateListener
