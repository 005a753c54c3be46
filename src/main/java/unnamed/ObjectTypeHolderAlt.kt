package unnamed


/**
 * A class to hold a type literal.
 */
class ObjectTypeHolderAlt : TypeReference<Any?>()
