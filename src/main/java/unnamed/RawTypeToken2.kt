/*
 * Captures Any? as the type argument of a TypeToken subclass.
 */
package unnamed

class RawTypeToken2 : TypeToken<Any?>()
