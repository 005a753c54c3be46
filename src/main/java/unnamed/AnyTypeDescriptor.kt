/*
 * Declares a concrete, parameterless subclass of njf bound to nullable Any.
 */
package unnamed

class AnyTypeDescriptor : njf<Any?>()
