package unnamed

/**
 * Adds nothing beyond extending TypeCapture with Any as the argument.
 */
class RawHolderA : TypeCapture<Any>()
