/*
 * Specializes BaseAdapter2 with element type Any and declares no members of its own.
 */
package unnamed

class ObjectHolderSeven : BaseAdapter2<Any>()
