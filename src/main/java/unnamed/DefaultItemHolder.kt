/*
 * Specializes BaseAdapter2 for nullable Any items and adds no members of its own.
 */
package unnamed

class DefaultItemHolder : BaseAdapter2<Any?>()
