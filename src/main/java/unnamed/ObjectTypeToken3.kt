package unnamed

/**
 * Subclasses njf with java.lang.Object as its type argument, adding nothing else.
 */
class ObjectTypeToken3 : njf<Object>()
