package unnamed

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the type argument Any at runtime for Kodein lookups.
 */
class ObjectTypeRefA : TypeReference<Any>()
