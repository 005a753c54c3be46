package unnamed

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the type argument Any at runtime for Kodein lookups.
 */
class ObjectTypeRefD : TypeReference<Any>()
