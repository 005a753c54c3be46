/*
 * Subclasses TypeHolder with type argument Any and adds no members.
 */
package unnamed

class ObjectCacheHolder3 : TypeHolder<Any>()
