/*
 * Binds TypeHolder to nullable Any in a concrete subclass.
 */
package unnamed

class RawTypeHolder : TypeHolder<Any?>()
