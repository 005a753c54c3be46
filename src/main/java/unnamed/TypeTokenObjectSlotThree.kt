package unnamed

/**
 * Empty subclass fixing TypeToken's type argument to Any.
 */
class TypeTokenObjectSlotThree : TypeToken<Any>()
