/*
 * Subclasses njf with type argument Any and adds no members.
 */
package unnamed

class AnyTypeCapture : njf<Any>()
