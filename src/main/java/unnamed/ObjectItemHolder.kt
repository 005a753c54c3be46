/*
 * Specializes BaseAdapter2 for non-null Any items and adds no members of its own.
 */
package unnamed

class ObjectItemHolder : BaseAdapter2<Any>()
