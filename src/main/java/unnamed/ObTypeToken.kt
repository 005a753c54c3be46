package unnamed

/**
 * Subclasses njf with ob as its type argument, adding no members.
 */
class ObTypeToken : njf<ob>()
