package unnamed


/**
 * A class to hold a type literal.
 */
class ObjectTypeHolder : TypeReference<Any?>()
