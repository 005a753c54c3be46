package unnamed

import org.kodein.type.TypeReference

/**
 * A class to hold a type literal.
 */
class ObjectTypeHolder : TypeReference<Any?>()
