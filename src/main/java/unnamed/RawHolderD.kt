package unnamed

/**
 * Empty subclass whose only content is the TypeCapture<Any> supertype.
 */
class RawHolderD : TypeCapture<Any>()
