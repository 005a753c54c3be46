/*
 * Subclasses TypeHolder with type argument Any and adds no members.
 */
package unnamed

class ObjectQueueHolder3 : TypeHolder<Any>()
