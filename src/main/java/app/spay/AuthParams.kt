package app.spay

/** A SPay SDK type, the parameters that an AuthCoordinator builds a session from; its class is not in the tree, so nothing implements it. */
interface AuthParams
