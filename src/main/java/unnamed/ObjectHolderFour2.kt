/*
 * Specializes BaseAdapter2 with element type Any and declares no members of its own.
 */
package unnamed

class ObjectHolderFour2 : BaseAdapter2<Any>()
