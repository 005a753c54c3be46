/*
 * Adds nothing to TypeMarker beyond fixing its type argument to Any.
 */
package unnamed

class TypeObjectHolderFour : TypeMarker<Any>()
