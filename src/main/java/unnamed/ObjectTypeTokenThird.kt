package unnamed

/**
 * Subclasses njf with java.lang.Object as its type argument, exactly like ObjectTypeToken3.
 */
class ObjectTypeTokenThird : njf<Object>()
