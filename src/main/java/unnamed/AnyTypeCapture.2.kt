/*
 * Declares a concrete, parameterless subclass of njf with nullable Any.
 */
package unnamed

class AnyTypeCapture : njf<Any?>()
