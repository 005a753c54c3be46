/*
 * Empty subclass of njf with type argument Any; it adds no members.
 */
package unnamed

class ObjectTypeTokenC2 : njf<Any>()
