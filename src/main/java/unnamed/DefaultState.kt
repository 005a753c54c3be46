package unnamed

/** The state a factory hands out before any other is set; every call gets a fresh one. */
class DefaultState
