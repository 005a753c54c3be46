/*
 * TypeMarker over Any, declaring no members, constructors or overrides of its own.
 */
package unnamed

class TypeObjectHolderThree : TypeMarker<Any>()
