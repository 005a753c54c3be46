/*
 * Adapter over untyped items that adds no members to its base.
 */
package unnamed

class ListHolder : BaseAdapter<Any>()
