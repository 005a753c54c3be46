/*
 * Declares no members and only fixes TypeMarker's type argument to Any.
 */
package unnamed

class TypeRawHolderA : TypeMarker<Any>()
