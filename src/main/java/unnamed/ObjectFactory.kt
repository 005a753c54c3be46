/*
 * Bare TypeHolder subclass whose type argument is the nullable Any type.
 */
package unnamed

class ObjectFactory : TypeHolder<Any?>()
