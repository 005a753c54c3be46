/*
 * Declares AnyTypeRef as an empty subclass of njf parameterized with Any.
 */
package unnamed

class AnyTypeRef : njf<Any>()
