package unnamed

/**
 * Adds nothing of its own; only fixes the type argument of njf.
 */
class RecordObjectAdapter : njf<Any>()
