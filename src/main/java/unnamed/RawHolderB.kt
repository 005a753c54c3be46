package unnamed

/**
 * No members; exists only to extend TypeCapture with Any.
 */
class RawHolderB : TypeCapture<Any>()
