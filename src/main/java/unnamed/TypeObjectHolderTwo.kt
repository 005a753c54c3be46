/*
 * Subclass of TypeMarker with Any as type argument and no members.
 */
package unnamed

class TypeObjectHolderTwo : TypeMarker<Any>()
