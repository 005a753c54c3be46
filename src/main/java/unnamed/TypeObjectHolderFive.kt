/*
 * TypeMarker subclass with Any as its type argument, adding no members.
 */
package unnamed

class TypeObjectHolderFive : TypeMarker<Any>()
