package app.spay

/** A SPay SDK type, the target that ScopedTask kind 1 hands each update to; its class is not in the tree, so nothing implements it. */
interface UpdateTarget
