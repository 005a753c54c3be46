/*
 * TypeMarker specialized to Any, with an empty body and no members.
 */
package unnamed

class TypeRawHolderB : TypeMarker<Any>()
