/*
 * Specializes AbstractTask with type Any? and adds no members.
 */
package unnamed

class ObjectFactory2 : AbstractTask<Any?>()
