package app.spay

/** A SPay SDK type, the configuration that an AuthCoordinator builds a session with; its class is not in the tree, so nothing implements it. */
interface AuthConfig
