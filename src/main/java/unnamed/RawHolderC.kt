package unnamed

/**
 * Empty subclass; the type argument passed to TypeCapture is Any.
 */
class RawHolderC : TypeCapture<Any>()
