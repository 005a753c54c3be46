/*
 * Declares a concrete, parameterless subclass of njf bound to nullable Any.
 */
package unnamed

class AnyTypeReference : njf<Any?>()
