/*
 * Empty subclass of TypeHolder fixed to the nullable Any type.
 */
package unnamed

class ObjectConverter : TypeHolder<Any?>()
