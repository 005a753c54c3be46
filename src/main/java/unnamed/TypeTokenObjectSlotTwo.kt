package unnamed

/**
 * Empty subclass fixing TypeToken's type argument to Any.
 */
class TypeTokenObjectSlotTwo : TypeToken<Any>()
