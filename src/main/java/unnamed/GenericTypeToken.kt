package unnamed

/**
 * A concrete TypeToken subclass whose type argument is the non-null Any.
 */
class GenericTypeToken : TypeToken<Any>()
