/*
 * Subclasses TypeReference with type argument Any and declares nothing further.
 */
package unnamed


class ObjectTypeRefD : TypeReference<Any>()
